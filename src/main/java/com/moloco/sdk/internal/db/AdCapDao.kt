/*
 * Keeps one AdCap row per placementId. insertOrUpdate replaces any row with the same key, and get
 * returns null when no row exists. The increment reads, adjusts and writes back inside one Room
 * transaction, so its get and insert run as one unit.
 */
package com.moloco.sdk.internal.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.util.concurrent.TimeUnit

@Dao
interface AdCapDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(adCap: AdCap)

    @Query("SELECT * FROM adcap WHERE placementId == :placementId LIMIT 1")
    suspend fun get(placementId: String): AdCap?

    /**
     * Counts one show of [placementId] at [nowUtcMillis]. A day (hour) window that is not set or
     * began 24 h (1 h) ago or more starts anew at [nowUtcMillis] before the show is counted.
     */
    @Transaction
    suspend fun incrementAdShowCountAndTrySetDayHourStartTime(placementId: String, nowUtcMillis: Long) {
        // A missing placement starts from zero counts and null starts, so its first show sets both
        // starts to now and both counts to 1.
        val adCap = get(placementId) ?: AdCap(placementId, 0, null, 0, null)

        var dayAdsShown = adCap.dayAdsShown
        var dayStart = adCap.dayStartUtcMillis
        // The bound is inclusive: a show exactly 86 400 000 ms after dayStart resets the day and
        // counts as that day's first show.
        if (dayStart == null || nowUtcMillis - dayStart >= TimeUnit.DAYS.toMillis(1)) {
            dayStart = nowUtcMillis
            dayAdsShown = 0
        }

        var hourAdsShown = adCap.hourAdsShown
        var hourStart = adCap.hourStartUtcMillis
        if (hourStart == null || nowUtcMillis - hourStart >= TimeUnit.HOURS.toMillis(1)) {
            hourStart = nowUtcMillis
            hourAdsShown = 0
        }

        insertOrUpdate(AdCap(placementId, dayAdsShown + 1, dayStart, hourAdsShown + 1, hourStart))
    }
}
