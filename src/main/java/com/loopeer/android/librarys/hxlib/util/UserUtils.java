package com.loopeer.android.librarys.hxlib.util;

import com.easemob.applib.controller.HXSDKHelper;
import com.loopeer.android.librarys.hxlib.ChatSdkHelper;
import com.loopeer.android.librarys.hxlib.model.Contact;

public class UserUtils {
    /**
     * The helper's contact (a lookup is started when it is unknown or force is true); until the
     * contact is known, one that holds only the user name.
     */
    public static Contact getContact(String username, boolean force) {
        Contact contact = ((ChatSdkHelper) HXSDKHelper.getInstance()).getContact(username, force);
        return contact != null ? contact : new Contact(username);
    }
}
