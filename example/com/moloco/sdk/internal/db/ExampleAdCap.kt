/*
 * Exercises AdCapDao on a throwaway in-memory Room database inside runBlocking, since the DAO's
 * methods suspend. It shows a missing row and a full-row replace. It then shows how show counts
 * and window starts move at 10 min, 61 min and 25 h after t0.
 */
package com.moloco.sdk.internal.db

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Plays the host app's part: keeps show counts of placements in an in-memory Room database. */
@RunWith(RobolectricTestRunner::class)
class ExampleAdCap {
    @Test
    fun run() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AdCapDatabase::class.java).build()
        val dao: AdCapDao = AdCapDao_Impl(db)
        val minute = 60_000L
        val t0 = 1_700_000_000_000L

        println("get(\"unknown\") -> ${dao.get("unknown")}")
        dao.insertOrUpdate(AdCap("banner", 2, t0, 1, t0))
        println("insertOrUpdate then get(\"banner\") -> ${dao.get("banner")}")
        // REPLACE overwrites the whole row, so the null starts replace t0 as well.
        dao.insertOrUpdate(AdCap("banner", 7, null, 5, null))
        println("insertOrUpdate again -> ${dao.get("banner")}")

        // Shows at t0, +10 min and +20 min: the first sets both starts to t0, and later ones stay
        // inside both windows, leaving day and hour counts at 3.
        repeat(3) { dao.incrementAdShowCountAndTrySetDayHourStartTime("video", t0 + it * 10 * minute) }
        println("3 shows in 20 min from t0 -> ${dao.get("video")}")
        // 61 min since the hour start is past 1 h, so the hour count restarts at 1 from t0+61min
        // while the day count goes to 4.
        dao.incrementAdShowCountAndTrySetDayHourStartTime("video", t0 + 61 * minute)
        println("show at t0+61min -> ${dao.get("video")}")
        // 25 h is past 1 day since t0 and past 1 h since t0+61min, so both counts restart at 1
        // from this show.
        dao.incrementAdShowCountAndTrySetDayHourStartTime("video", t0 + 25 * 60 * minute)
        println("show at t0+25h -> ${dao.get("video")}")
        db.close()
    }
}
