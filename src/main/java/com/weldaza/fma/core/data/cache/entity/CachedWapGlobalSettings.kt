/*
 * Stores one Room row of app-wide flags keyed by settingsId: display and flow switches, three
 * switches that hide login buttons, and a video tab string. It is a plain class, so value
 * equality, hashing and the debug text are written by hand over the same eight constructor
 * properties. A new column has to be added to all three to keep them in step.
 */
package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wap_global_settings")
class CachedWapGlobalSettings(
    @ColumnInfo(name = "id")
    @PrimaryKey
    val settingsId: Int,
    @ColumnInfo(name = "show_signed_in_visits_only")
    val isShowSignedInVisitsOnly: Boolean,
    @ColumnInfo(name = "show_visit_class_count")
    val isShowVisitClassCount: Boolean,
    @ColumnInfo(name = "defer_add_user")
    val isDeferAddUser: Boolean,
    @ColumnInfo(name = "hide_facebook_login")
    val isHideFacebookLogin: Boolean,
    @ColumnInfo(name = "hide_apple_login")
    val isHideAppleLogin: Boolean,
    @ColumnInfo(name = "hide_google_login")
    val isHideGoogleLogin: Boolean,
    @ColumnInfo(name = "video_tab")
    val videoTab: String,
) : ExpirableEntry() {
    /**
     * Compares every column, the key included. It does not call super.equals, so whatever
     * ExpirableEntry declares never affects equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is CachedWapGlobalSettings) &&
                (settingsId == other.settingsId) &&
                (isShowSignedInVisitsOnly == other.isShowSignedInVisitsOnly) &&
                (isShowVisitClassCount == other.isShowVisitClassCount) &&
                (isDeferAddUser == other.isDeferAddUser) &&
                (isHideFacebookLogin == other.isHideFacebookLogin) &&
                (isHideAppleLogin == other.isHideAppleLogin) &&
                (isHideGoogleLogin == other.isHideGoogleLogin) &&
                (videoTab == other.videoTab)
    }

    /**
     * Folds each field in the same order as equals with multiplier 31, counting a boolean as 1 or
     * 0. For example, settingsId 1 with the first flag true gives 31*1+1 = 32 before the next
     * step, so equal rows always hash alike.
     */
    override fun hashCode(): Int {
        var result = settingsId
        result = 31 * result + (if (isShowSignedInVisitsOnly) 1 else 0)
        result = 31 * result + (if (isShowVisitClassCount) 1 else 0)
        result = 31 * result + (if (isDeferAddUser) 1 else 0)
        result = 31 * result + (if (isHideFacebookLogin) 1 else 0)
        result = 31 * result + (if (isHideAppleLogin) 1 else 0)
        result = 31 * result + (if (isHideGoogleLogin) 1 else 0)
        result = 31 * result + videoTab.hashCode()
        return result
    }

    override fun toString(): String =
        "CachedWapGlobalSettings(" +
                "id=$settingsId, " +
                "showSignedInVisitsOnly=$isShowSignedInVisitsOnly, " +
                "showVisitClassCount=$isShowVisitClassCount, " +
                "deferAddUser=$isDeferAddUser, " +
                "hideFacebookLogin=$isHideFacebookLogin, " +
                "hideAppleLogin=$isHideAppleLogin, " +
                "hideGoogleLogin=$isHideGoogleLogin, " +
                "videoTab=$videoTab" +
                ")"
}
