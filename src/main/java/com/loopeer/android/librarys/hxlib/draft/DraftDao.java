/*
 * Reads, replaces and deletes the message draft stored for each username in the draft table of the
 * shared DBHelper database. When the database is not open, getDraft returns null and the other two
 * methods do nothing.
 */
package com.loopeer.android.librarys.hxlib.draft;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.loopeer.android.librarys.hxlib.model.Draft;

public class DraftDao {

    private DBHelper helper;

    public DraftDao(Context context) {
        helper = DBHelper.getInstance(context);
    }

    public Draft getDraft(String username) {
        Draft draft = null;
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query("draft", null, "username = ?", new String[]{username}, null,
                    null, null);
            // username is the primary key, so at most one row matches; with no match, draft stays
            // null.
            while (cursor.moveToNext()) {
                draft = Draft.fromCursor(cursor);
            }
            cursor.close();
        }
        return draft;
    }

    public void deleteDraft(String username) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("draft", "username = ?", new String[]{username});
        }
    }

    public void saveDraft(Draft draft) {
        SQLiteDatabase database = helper.getWritableDatabase();
        if (database.isOpen()) {
            ContentValues values = Draft.toContentValues(draft);
            // replace inserts a new row or overwrites the row that has the same username.
            database.replace("draft", null, values);
        }
    }

}
