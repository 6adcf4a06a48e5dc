/*
 * Puts an in-memory contact cache and robot cache in front of the HXModel database, and keeps a
 * list of open activities for the event listener. Contact lookups check the cache first, then the
 * model's database, and then call the subclass's updateContact. saveContact writes to both the
 * cache and the database. logout wraps the caller's callback in LogoutCallback, which resets both
 * caches and closes the database session on success.
 */
package com.loopeer.android.librarys.hxlib;

import android.app.Activity;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.applib.model.HXSDKModel;
import com.easemob.chat.EMChatManager;
import com.loopeer.android.librarys.hxlib.listener.HXEventListener;
import com.loopeer.android.librarys.hxlib.model.Contact;
import com.loopeer.android.librarys.hxlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ChatSdkHelper extends HXSDKHelper {
    private static final String TAG = ChatSdkHelper.class.getSimpleName();

    // contact list in cache
    private Map<String, Contact> contactCache = new HashMap<>();
    // robot list in cache
    private Map<String, UserInfo> robotCache = new HashMap<>();

    /**
     * Passed to HXEventListener when registerListener runs, and kept with the newest activity
     * first.
     */
    private List<Activity> activities = new ArrayList<>();

    @Override
    public HXSDKModel getModel() {
        return getChatModel();
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            // An activity that is already in the list is not added again or moved.
            activities.add(0, activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    @Override
    protected void initListener() {
        super.initListener();
        registerListener();
    }

    /**
     * 监听会话事件
     */
    private EMEventListener eventListener = null;

    protected void registerListener() {

        eventListener = new HXEventListener(activities);
        //注册消息事件监听
        EMChatManager.getInstance().registerEventListener(eventListener);

    }

    @Override
    protected HXSDKModel createModel() {
        return new HXModel(mAppContext);
    }

    public HXModel getChatModel() {
        return (HXModel) mHxModel;
    }

    public void setContactCache(Map<String, Contact> contactCache) {
        // Null is replaced by an empty map, so saveContact can always put into it.
        if (contactCache != null)
            this.contactCache = contactCache;
        else
            this.contactCache = new HashMap<>();
    }

    /**
     * If neither the cache nor the database has the contact, or force is true, updateContact gets
     * whatever was found (possibly null). The value returned is still the one found before that
     * call.
     */
    public Contact getContact(String name, boolean force) {
        Contact contact = null;
        if (contactCache != null) {
            contact = contactCache.get(name);
        }
        if (contact == null)
            contact = getChatModel().getContact(name);
        if (contact == null || force)
            updateContact(contact, name);
        return contact;
    }

    protected abstract void updateContact(Contact contact, String username);

    public Map<String, UserInfo> getRobotCache() {
        // Reloads from the database only when the cache was set to null, as LogoutCallback does,
        // and an HX id is set.
        if (getHxId() != null && robotCache == null)
            robotCache = getChatModel().getRobots();
        return robotCache;
    }

    public void setRobotCache(Map<String, UserInfo> robotCache) {
        this.robotCache = robotCache;
    }

    public void saveContact(Contact contact) {
        contactCache.put(contact.username, contact);
        getChatModel().saveContact(contact);
    }

    @Override
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        super.logout(unbindDeviceToken, new LogoutCallback(this, callback));
    }
}
