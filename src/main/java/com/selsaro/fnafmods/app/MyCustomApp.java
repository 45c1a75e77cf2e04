/*
 * Application object that stores itself in a static field and builds the one Room database at
 * startup. Other code reaches the DAO through getInstance().getDatabase(), and both return null
 * until onCreate has run.
 */
package com.selsaro.fnafmods.app;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.selsaro.fnafmods.core.AddonDatabase;

public class MyCustomApp extends Application {

    private static MyCustomApp instance = null;
    private AddonDatabase database = null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The fragments call the DAO from click handlers, so main-thread queries are allowed.
        database = Room.databaseBuilder(this, AddonDatabase.class, "addon_database")
                .allowMainThreadQueries()
                .build();
    }

    public static MyCustomApp getInstance() {
        return instance;
    }

    public AddonDatabase getDatabase() {
        return database;
    }

    public static String getLangType(Context context) {
        // Gives the language code of the current configuration, such as "ru" under a Russian
        // locale.
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
