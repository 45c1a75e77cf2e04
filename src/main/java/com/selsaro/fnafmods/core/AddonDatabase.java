/*
 * Room database at version 1 holding only the addons table.
 */
package com.selsaro.fnafmods.core;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {AddonDatabaseModel.class}, version = 1, exportSchema = false)
public abstract class AddonDatabase extends RoomDatabase {

    public abstract AddonWorkDao addonWorkDao();
}
