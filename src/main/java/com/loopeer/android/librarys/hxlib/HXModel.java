/*
 * HX SDK model that always uses the HX roster, reports debug mode as off and uses the package name
 * as the process name. Each contact, disabled-list and robot method builds a new ChatDataManager,
 * which points the shared UserDao at the DBHelper singleton before the call. clearSession closes
 * that database and drops the singleton, so the next access reopens it under the HX id set at that
 * time.
 */
package com.loopeer.android.librarys.hxlib;

import android.content.Context;

import com.easemob.applib.model.DefaultHXSDKModel;
import com.loopeer.android.librarys.hxlib.draft.ChatDataManager;
import com.loopeer.android.librarys.hxlib.draft.UserDao;
import com.loopeer.android.librarys.hxlib.model.Contact;
import com.loopeer.android.librarys.hxlib.model.UserInfo;

import java.util.List;
import java.util.Map;

public class HXModel extends DefaultHXSDKModel {

    public HXModel(Context ctx) {
        super(ctx);
    }

    @Override
    public boolean getUseHXRoster() {
        return true;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    public Contact getContact(String username) {
        return new ChatDataManager(context).getUser(username);
    }

    public void saveContact(Contact contact) {
        new ChatDataManager(context).saveUser(contact);
    }

    public List<String> getDisabledGroups() {
        return new ChatDataManager(context).getDisabledGroups();
    }

    public List<String> getDisabledIds() {
        return new ChatDataManager(context).getDisabledUsers();
    }

    public Map<String, UserInfo> getRobots() {
        return new ChatDataManager(context).getRobots();
    }

    public void clearSession() {
        UserDao.getInstance().close();
    }

    @Override
    public String getAppProcessName() {
        return context.getPackageName();
    }

}
