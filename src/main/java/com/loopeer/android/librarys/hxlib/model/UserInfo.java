/*
 * Holds a user's name, nickname and avatar read from one database row; fromCursor takes them from
 * columns 0, 1 and 2 in that order, so the query must select them that way.
 */
package com.loopeer.android.librarys.hxlib.model;

import android.database.Cursor;

import com.ralmebex.model.BaseModel;

public class UserInfo extends BaseModel
{
    public String username;
    public String nick;
    public String avatar;

    public static UserInfo fromCursor(Cursor cursor)
    {
        com.loopeer.android.librarys.hxlib.model.UserInfo userInfo = new com.loopeer.android.librarys.hxlib.model.UserInfo();
        userInfo.username = cursor.getString(0);
        userInfo.nick = cursor.getString(1);
        userInfo.avatar = cursor.getString(2);
        return userInfo;
    }
}
