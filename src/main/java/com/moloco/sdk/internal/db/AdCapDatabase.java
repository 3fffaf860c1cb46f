package com.moloco.sdk.internal.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The Room database of the ad cap store. It declares no DAO method: callers make the DAO with
 * {@code new AdCapDao_Impl(db)}.
 */
@Database(entities = {AdCap.class}, version = 1, exportSchema = false)
public abstract class AdCapDatabase extends RoomDatabase {
}
