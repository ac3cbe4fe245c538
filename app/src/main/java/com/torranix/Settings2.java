/*
 * Keeps one process-wide instance that owns a SQLiteOpenHelper for the crash report database. init
 * must run before getInstance, which returns null until then, and later init calls keep the first
 * context. Store creates the reports table on first open and saves each report as its type, time
 * and full Gson JSON.
 */
package com.torranix;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

/** The SDK's local storage: the reports it made, in one SQLite table. */
public final class Settings2 {

    private static Settings2 instance;

    public final Store store;

    private Settings2(Context context) {
        store = new Store(context);
    }

    /**
     * Synchronized, so two threads calling init at the same moment still build only one instance.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new Settings2(context);
        }
    }

    public static synchronized Settings2 getInstance() {
        return instance;
    }

    public static final class Store extends SQLiteOpenHelper {

        Store(Context context) {
            super(context, "crash_reports.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE reports (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, time INTEGER, body TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /** Stores the report and sets its id; the id stays -1 when it could not be stored. */
        public void insert(DownloadItem report) {
            ContentValues values = new ContentValues();
            values.put("type", report.crashType);
            values.put("time", report.crashTime);
            values.put("body", new Gson().toJson(report));
            try {
                // SQLiteDatabase.insert returns the new row id, or -1 on a database error it does
                // not throw, and the catch covers failures such as opening the database.
                report.id = getWritableDatabase().insert("reports", null, values);
            } catch (Throwable e) {
                Logger.logThrowable(e);
                report.id = -1L;
            }
        }
    }
}
