/*
 * Holds one SQLiteOpenHelper for "app.db", version 1, behind a synchronized lazy getInstance. The
 * helper creates no tables and does nothing on upgrade, and nothing here opens the database.
 */
package com.cydanex.widget;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database, one per process. It opens on first use; release() closes it, and is
 * harmless when it never opened.
 */
public class AppDbUtil {

    private static AppDbUtil instance;

    private final SQLiteOpenHelper helper;

    private AppDbUtil(Context context) {
        helper = new SQLiteOpenHelper(context, "app.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized AppDbUtil getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, since the instance lives as long as the process.
            instance = new AppDbUtil(context.getApplicationContext());
        }
        return instance;
    }

    public void release() {
        helper.close();
    }
}
