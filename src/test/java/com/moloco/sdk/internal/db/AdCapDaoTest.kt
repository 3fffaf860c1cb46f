/*
 * Checks AdCapDao_Impl over a fresh in-memory AdCapDatabase per test instance, closed after each
 * test. The tests show AdCap holding a placement id, a day count and day start, then an hour count
 * and hour start, with null starts allowed. Incrementing a show creates or resets the counts,
 * starting a new hour window after 60 minutes and a new day window after 24 hours; a window still
 * open only has its count raised.
 */
package com.moloco.sdk.internal.db

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdCapDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AdCapDatabase::class.java).build()
    private val dao = AdCapDao_Impl(db)
    /**
     * A fixed start time in milliseconds; min is one minute in milliseconds.
     */
    private val t0 = 1_700_000_000_000L
    private val min = 60_000L

    @After
    fun close() = db.close()

    @Test
    fun storesAndReplacesRows() = runBlocking {
        assertNull(dao.get("p"))
        dao.insertOrUpdate(AdCap("p", 2, t0, 1, t0))
        assertEquals(AdCap("p", 2, t0, 1, t0), dao.get("p"))
        // insertOrUpdate replaces the whole row, null starts included.
        dao.insertOrUpdate(AdCap("p", 5, null, 3, null))
        assertEquals(AdCap("p", 5, null, 3, null), dao.get("p"))
    }

    @Test
    fun noStartSetStartsBothWindows() = runBlocking {
        // An unknown placement gets a new row with both counts 1 and both starts at the given
        // time.
        dao.incrementAdShowCountAndTrySetDayHourStartTime("new", t0)
        assertEquals(AdCap("new", 1, t0, 1, t0), dao.get("new"))
        dao.insertOrUpdate(AdCap("p", 5, null, 3, null))
        // Null starts are treated as no window yet, so both counts restart at 1 rather than going
        // on from 5 and 3.
        dao.incrementAdShowCountAndTrySetDayHourStartTime("p", t0)
        assertEquals(AdCap("p", 1, t0, 1, t0), dao.get("p"))
    }

    @Test
    fun hourPassedStartsNewHourOnly() = runBlocking {
        dao.insertOrUpdate(AdCap("p", 3, t0, 3, t0))
        dao.incrementAdShowCountAndTrySetDayHourStartTime("p", t0 + 59 * min)
        assertEquals(AdCap("p", 4, t0, 4, t0), dao.get("p"))
        // At 61 minutes the hour window has run out: the hour count restarts at 1 from now while
        // the day count goes from 4 to 5.
        dao.incrementAdShowCountAndTrySetDayHourStartTime("p", t0 + 61 * min)
        assertEquals(AdCap("p", 5, t0, 1, t0 + 61 * min), dao.get("p"))
    }

    @Test
    fun dayPassedStartsNewDayOnly() = runBlocking {
        val hourStart = t0 + 23 * 60 * min + 30 * min
        dao.insertOrUpdate(AdCap("p", 10, t0, 2, hourStart))
        // 24 hours and 1 minute after the day start the day restarts at 1, while the hour window
        // that opened 31 minutes earlier goes on from 2 to 3.
        dao.incrementAdShowCountAndTrySetDayHourStartTime("p", t0 + 24 * 60 * min + min)
        assertEquals(AdCap("p", 1, t0 + 24 * 60 * min + min, 3, hourStart), dao.get("p"))
    }
}
