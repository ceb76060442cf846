/*
 * Opens the app's SQLite database ydg.db through a lazily created singleton helper. The first use
 * of getWritableDatabase creates the file and runs onCreate, which makes the app_start table.
 * setAppStartData then writes each startup-page bean as one row, replacing any row with the same
 * resource.
 */
package com.cyvatro.ydg.db.ai;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvatro.ydg.base.CustomApplication;
import com.cyvatro.ydg.db.AppStartBean;

/**
 * The app's local database; holds the startup-image cache (one row per downloaded startup page,
 * keyed by its remote resource).
 */
public class AppDBManager extends SQLiteOpenHelper {

    private static AppDBManager instance;

    private AppDBManager() {
        // The schema version is 1; onCreate runs only when the database file does not exist yet.
        super(CustomApplication.getInstance(), "ydg.db", null, 1);
    }

    public static synchronized AppDBManager getInstance() {
        if (instance == null) {
            instance = new AppDBManager();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // resource is the primary key, so two pages with the same resource share one row, while id
        // carries no uniqueness rule.
        db.execSQL("CREATE TABLE app_start (id INTEGER, display_frequency TEXT, display_duration INTEGER,"
                + " display_category INTEGER, resource TEXT PRIMARY KEY, local_path TEXT, show_day TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void setAppStartData(AppStartBean bean) {
        ContentValues values = new ContentValues();
        values.put("id", bean.getId());
        values.put("display_frequency", bean.getDisplayFrequency());
        values.put("display_duration", bean.getDisplayDuration());
        values.put("display_category", bean.getDisplayCategory());
        values.put("resource", bean.getResource());
        values.put("local_path", bean.getLocalPath());
        values.put("show_day", bean.getShowDay());
        // With CONFLICT_REPLACE, a row whose resource already exists is deleted and the new one
        // inserted. Saving the same page again therefore overwrites its local path and show day
        // instead of failing.
        getWritableDatabase().insertWithOnConflict("app_start", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
