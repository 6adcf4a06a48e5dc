/*
 * Thin facade over the UserDao singleton for contacts, disabled groups and users, and robots. Each
 * construction points that singleton at the current DBHelper, and every method then forwards its
 * call unchanged.
 */
package com.loopeer.android.librarys.hxlib.draft;

import android.content.Context;

import com.loopeer.android.librarys.hxlib.model.Contact;
import com.loopeer.android.librarys.hxlib.model.UserInfo;

import java.util.List;
import java.util.Map;

public class ChatDataManager {

    public ChatDataManager(Context context) {
        // UserDao is shared, so this rebinding affects every caller. After DBHelper.close2 it
        // picks up a new helper whose file name uses the current HX id.
        UserDao.getInstance().init(context);
    }

    public Contact getUser(final String username) {
        return UserDao.getInstance().getUser(username);
    }

    public void saveUser(final Contact user) {
        UserDao.getInstance().saveUser(user);
    }

    public List<String> getDisabledGroups() {
        return UserDao.getInstance().getDisabledGroups();
    }

    public void setDisabledGroups(List<String> groups) {
        UserDao.getInstance().setDisabledGroups(groups);
    }

    public List<String> getDisabledUsers() {
        return UserDao.getInstance().getDisabledUsers();
    }

    public void setDisabledUsers(List<String> users) {
        UserDao.getInstance().setDisabledUsers(users);
    }

    public Map<String, UserInfo> getRobots() {
        return UserDao.getInstance().getRobots();
    }

}
