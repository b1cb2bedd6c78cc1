/*
 * Maps one row of the subscriber_tab table for Room, keyed by site and tab id. It stores a sort
 * order, three boolean flags, an optional list of type group ids and an optional data string.
 * Equality and hashing cover all nine columns and handle the three nullable ones without failing
 * on null.
 */
package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import com.weldaza.fma.core.data.cache.mapper.converter.IntListConverter

/**
 * The key lists site_id first even though siteId is the last constructor parameter; Room matches
 * key columns by name, not by position.
 */
@Entity(
    tableName = "subscriber_tab",
    primaryKeys = ["site_id", "tab_id"]
)
/**
 * Room has no built-in column type for List<Int>, so this class-level converter handles
 * type_group_ids. How the list is stored is decided by IntListConverter.
 */
@TypeConverters(IntListConverter::class)
class CachedSubscriberTab(
    @ColumnInfo(name = "tab_id")
    val tabId: Int,
    @ColumnInfo(name = "consumer_mode_name")
    val consumerModeName: String?,
    @ColumnInfo(name = "sort_order")
    val sortOrder: Int,
    @ColumnInfo(name = "is_reservation")
    val isReservation: Boolean,
    @ColumnInfo(name = "is_enrollment")
    val isEnrollment: Boolean,
    @ColumnInfo(name = "is_appointment")
    val isAppointment: Boolean,
    @ColumnInfo(name = "type_group_ids")
    val typeGroupIds: List<Int>?,
    @ColumnInfo(name = "tab_data")
    val tabData: String?,
    @ColumnInfo(name = "site_id")
    val siteId: Long,
) : ExpirableEntry() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // typeGroupIds compares list contents element by element and in order, so [1, 2] and [2,
        // 1] are unequal.
        return (other is CachedSubscriberTab) &&
                (tabId == other.tabId) &&
                (consumerModeName == other.consumerModeName) &&
                (sortOrder == other.sortOrder) &&
                (isReservation == other.isReservation) &&
                (isEnrollment == other.isEnrollment) &&
                (isAppointment == other.isAppointment) &&
                (typeGroupIds == other.typeGroupIds) &&
                (tabData == other.tabData) &&
                (siteId == other.siteId)
    }

    override fun hashCode(): Int {
        var result = tabId
        // A null field adds 0. For example, a tab with tabId 3 and a null consumerModeName reaches
        // 31 * 3 + 0 = 93 here, before sortOrder is added.
        result = 31 * result + (consumerModeName?.hashCode() ?: 0)
        result = 31 * result + sortOrder
        result = 31 * result + (if (isReservation) 1 else 0)
        result = 31 * result + (if (isEnrollment) 1 else 0)
        result = 31 * result + (if (isAppointment) 1 else 0)
        result = 31 * result + (typeGroupIds?.hashCode() ?: 0)
        result = 31 * result + (tabData?.hashCode() ?: 0)
        result = 31 * result + siteId.hashCode()
        return result
    }

    override fun toString(): String =
        "CachedSubscriberTab(" +
                "tabId=$tabId, " +
                "consumerModeName=$consumerModeName, " +
                "sortOrder=$sortOrder, " +
                "isReservation=$isReservation, " +
                "isEnrollment=$isEnrollment, " +
                "isAppointment=$isAppointment, " +
                "typeGroupIds=$typeGroupIds, " +
                "tabData=$tabData, " +
                "siteId=$siteId" +
                ")"
}
