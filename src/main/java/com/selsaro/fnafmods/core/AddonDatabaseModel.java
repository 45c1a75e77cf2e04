/*
 * A row of the addons table, keyed by the addon's file name such as "bunny.mcaddon", with a liked
 * flag.
 */
package com.selsaro.fnafmods.core;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "addons")
public class AddonDatabaseModel {

    /**
     * Being the key, one file has at most one row.
     */
    @PrimaryKey
    @NonNull
    private String file;

    private boolean liked;

    public AddonDatabaseModel(@NonNull String file, boolean liked) {
        this.file = file;
        this.liked = liked;
    }

    @NonNull
    public String getFile() {
        return file;
    }

    public boolean isLiked() {
        return liked;
    }
}
