/*
 * Singleton data access for the user, pref and robot tables of the DBHelper database. init must
 * run first, as ChatDataManager does, because every method uses the helper it sets. Contacts are
 * read by username and saved with replace. The disabled group and user lists are stored as
 * dollar-separated strings in the pref table, and robots load into a map keyed by username. close
 * releases the database through DBHelper.close2.
 */
package com.loopeer.android.librarys.hxlib.draft;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.loopeer.android.librarys.hxlib.model.Contact;
import com.loopeer.android.librarys.hxlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDao {

    private static UserDao INSTANCE = new UserDao();

    public static synchronized UserDao getInstance() {
        return INSTANCE;
    }

    private DBHelper helper;

    /**
     * Runs on each ChatDataManager construction and rebinds to the current DBHelper singleton,
     * which matters after close2 has cleared it.
     */
    void init(Context context) {
        helper = DBHelper.getInstance(context);
    }

    public Contact getUser(String username) {
        Contact contact = null;
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query("user", null, "username = ?", new String[]{username}, null,
                    null, null);
            // username is the primary key, so at most one row matches; with none, null is
            // returned.
            while (cursor.moveToNext()) {
                contact = Contact.fromCursor(cursor);
            }
            cursor.close();
        }
        return contact;
    }

    public synchronized void saveUser(Contact contact) {
        SQLiteDatabase database = helper.getWritableDatabase();
        if (database.isOpen()) {
            ContentValues values = Contact.toContentValues(contact);
            try {
                // An exception from replace is printed and swallowed, so the caller gets no signal
                // that the row was not written.
                database.replace("user", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public List<String> getDisabledGroups() {
        return loadPref("disabled_group");
    }

    public void setDisabledGroups(List<String> groups) {
        savePref("disabled_group", groups);
    }

    public List<String> getDisabledUsers() {
        return loadPref("disabled_username");
    }

    public void setDisabledUsers(List<String> users) {
        savePref("disabled_username", users);
    }

    /**
     * The list is stored as one string with each item followed by '$'. For example, ["a","b"]
     * becomes "a$b$", so an item containing '$' splits on read. The update has no where clause and
     * touches every row of pref; the first save inserts the row.
     */
    private synchronized void savePref(String col, List<String> data) {
        StringBuilder builder = new StringBuilder();
        for (String s : data) {
            builder.append(s).append("$");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(col, builder.toString());
            if (db.update("pref", values, null, null) == 0) {
                db.insert("pref", null, values);
            }
        }
    }

    private synchronized List<String> loadPref(String col) {
        List<String> data = null;
        Cursor cursor = helper.getReadableDatabase().rawQuery("select " + col + " from pref", null);
        // Only the first row of pref is read.
        if (cursor.moveToFirst()) {
            String groups = cursor.getString(0);
            // A null or empty column gives a null result rather than an empty list, so callers
            // must handle null.
            if (groups != null && !groups.equals("")) {
                cursor.close();
                // For "a$b$" this yields ["a","b"], because String.split drops trailing empty
                // strings.
                String[] datas = groups.split("\\$");
                if (datas != null && datas.length > 0) {
                    data = new ArrayList<>();
                    for (String g : datas) {
                        data.add(g);
                    }
                }
            } else {
                cursor.close();
            }
        } else {
            cursor.close();
        }
        return data;
    }

    public synchronized void close() {
        if (helper != null) {
            // After this, the next ChatDataManager re-inits against a new DBHelper.
            helper.close2();
        }
    }

    public synchronized Map<String, UserInfo> getRobots() {
        Map<String, UserInfo> data = null;
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from robot", null);
            // Gives null instead of an empty map when the table has no rows. Because the count is
            // checked first, the map always exists when the loop body runs.
            if (cursor.getCount() > 0) {
                data = new HashMap<>();
            }
            while (cursor.moveToNext()) {
                UserInfo userInfo = UserInfo.fromCursor(cursor);
                data.put(userInfo.username, userInfo);
            }
            cursor.close();
        }
        return data;
    }

}
