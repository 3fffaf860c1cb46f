package com.moloco.sdk.internal.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Shows of one placement in its current day and hour windows; a start of null means that window
 * has not begun yet.
 */
@Entity
data class AdCap(
    @PrimaryKey val placementId: String,
    val dayAdsShown: Int,
    val dayStartUtcMillis: Long?,
    val hourAdsShown: Int,
    val hourStartUtcMillis: Long?
)
