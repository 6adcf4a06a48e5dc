/*
 * Singleton SQLite helper for a per-user database named after the current HX id, holding contacts,
 * disabled-list preferences, robots and drafts. getInstance creates it lazily from the application
 * context. close2 closes the database and clears the singleton, so the next getInstance opens the
 * file for whatever HX id is then set.
 */
package com.loopeer.android.librarys.hxlib.draft;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easemob.applib.controller.HXSDKHelper;

public class DBHelper extends SQLiteOpenHelper {

    private static DBHelper instance;

    private DBHelper(Context context) {
        super(context, getDbName(), null, 1);
    }

    public static DBHelper getInstance(Context context) {
        if (instance == null)
            instance = new DBHelper(context.getApplicationContext());
        return instance;
    }

    private static String getDbName() {
        // An id of "abc" gives the file "abc.db"; a null id gives "null.db" through string
        // concatenation.
        return HXSDKHelper.getInstance().getHxId() + ".db";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (id TEXT, username TEXT PRIMARY KEY, phone TEXT, avatar TEXT, " +
                "nick TEXT);");
        db.execSQL("CREATE TABLE pref (disabled_group TEXT, disabled_username TEXT);");
        db.execSQL("CREATE TABLE robot (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT);");
        db.execSQL("CREATE TABLE draft (username TEXT PRIMARY KEY,content TEXT, time TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any stored version other than 1 drops all four tables and recreates them empty.
        if (oldVersion != 1) {
            db.execSQL("DROP TABLE IF EXISTS user");
            db.execSQL("DROP TABLE IF EXISTS robot");
            db.execSQL("DROP TABLE IF EXISTS pref");
            db.execSQL("DROP TABLE IF EXISTS draft");
            onCreate(db);
        }
    }

    public void close2() {
        if (instance != null) {
            try {
                // Opens the writable database only to close it. Exceptions are printed, and the
                // singleton is cleared either way.
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }
}
