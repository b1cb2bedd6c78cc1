/*
 * Room entity for "video_state": one row per video id, holding its watch status and position in
 * milliseconds.
 */
package com.galrelor.videoplayer.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * How far a video was watched, kept until sign-out.
 */
@Entity(tableName = "video_state")
data class WatchProgress(
    @PrimaryKey
    @ColumnInfo(name = "video_id")
    val videoId: String,
    @ColumnInfo(name = "status")
    val status: WatchStatus,
    @ColumnInfo(name = "progress_millis")
    val progressMillis: Long,
) {
    /**
     * The three values the status column can hold.
     */
    enum class WatchStatus {
        UNWATCHED,
        IN_PROGRESS,
        COMPLETED
    }
}
