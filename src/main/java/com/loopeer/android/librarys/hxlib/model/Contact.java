/*
 * Maps a chat contact between database rows, Gson JSON and ContentValues. fromCursor reads columns
 * by fixed position (id, username, phone, avatar, nick at 0 to 4), so the query's projection must
 * use that order, while toContentValues writes them by column name.
 */
package com.loopeer.android.librarys.hxlib.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.ralmebex.model.BaseModel;

public class Contact extends BaseModel
{
    public String username;
    /**
     * Gson reads and writes this field as "nickname", but the database column is "nick".
     */
    @SerializedName("nickname")
    public String nick;
    public String phone;
    public String avatar;

    public Contact(String username) {
        this.username = username;
    }

    public Contact() {
    }

    public static Contact fromCursor(Cursor cursor)
    {
        Contact contact = new Contact();
        contact.id = cursor.getString(0);
        contact.username = cursor.getString(1);
        contact.phone = cursor.getString(2);
        contact.avatar = cursor.getString(3);
        contact.nick = cursor.getString(4);
        return contact;
    }

    public static ContentValues toContentValues(Contact obj)
    {
        ContentValues values = new ContentValues();
        values.put("id", obj.id);
        // Stored lowercased, so "Alice" is written as "alice"; username must not be null, or
        // toLowerCase throws.
        values.put("username", obj.username.toLowerCase());
        values.put("phone", obj.phone);
        values.put("avatar", obj.avatar);
        values.put("nick", obj.nick);

        return values;
    }
}
