package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo

/**
 * Specifies that this entry can be expired overtime. This will associate with a timestamp to determine if it should be invalidated.
 *
 * @param timestamp Time at which the entry was created or invalidated at.
 */
abstract class ExpirableEntry(
    @ColumnInfo(name = "timestamp") override var timestamp: Long = System.currentTimeMillis(),
) : Expirable
