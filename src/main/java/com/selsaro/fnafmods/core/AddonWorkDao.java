/*
 * Room queries on the addons table. add inserts a row or overwrites the one with the same file,
 * delete removes a row by its key, and findFile gives null when no row matches.
 */
package com.selsaro.fnafmods.core;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface AddonWorkDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(AddonDatabaseModel model);

    @Delete
    void delete(AddonDatabaseModel model);

    @Query("SELECT * FROM addons WHERE file = :file")
    AddonDatabaseModel findFile(String file);

    @Query("SELECT * FROM addons")
    List<AddonDatabaseModel> getAllAddons();
}
