/*
 * Holds a message draft with its username, text and time. fromCursor reads username, content and
 * time from columns 0, 1 and 2, and toContentValues writes the same three columns by name, leaving
 * out the inherited id.
 */
package com.loopeer.android.librarys.hxlib.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralmebex.model.BaseModel;

public class Draft extends BaseModel {

    public String username;
    public String content;
    public Long time;

    public static Draft fromCursor(Cursor cursor) {
        Draft draft = new Draft();
        draft.username = cursor.getString(0);
        draft.content = cursor.getString(1);
        draft.time = cursor.getLong(2);
        return draft;
    }

    public static ContentValues toContentValues(Draft obj) {
        ContentValues values = new ContentValues();
        values.put("username", obj.username);
        values.put("content", obj.content);
        values.put("time", obj.time);
        return values;
    }
}
