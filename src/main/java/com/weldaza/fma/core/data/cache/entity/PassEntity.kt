/*
 * Room row for one pass in the passes table, holding session counts, dates, and the site and
 * client it belongs to. Dates are stored as the strings they were given, so nothing here parses
 * them or handles time zones. Equality and hashing cover every column. Staleness comes from
 * ExpirableEntry, since this class overrides neither maxAge nor timeUnit.
 */
package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the only primary key, while siteId and clientId are plain columns, so a pass id must be
 * unique across all sites and clients in this table.
 */
@Entity(tableName = "passes")
class PassEntity(
    @ColumnInfo(name = "id")
    @PrimaryKey
    val id: Long,
    @ColumnInfo(name = "product_id")
    val productId: Long,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "total_sessions")
    val totalSessions: Int,
    @ColumnInfo(name = "sessions_remaining")
    val sessionsRemaining: Int,
    @ColumnInfo(name = "is_active")
    val active: Boolean,
    @ColumnInfo(name = "expiration_date")
    val expirationDate: String,
    @ColumnInfo(name = "activated_date")
    val activatedDate: String,
    @ColumnInfo(name = "payment_date")
    val paymentDate: String,
    @ColumnInfo(name = "is_unlimited")
    val unlimited: Boolean,
    @ColumnInfo(name = "program_id")
    val programId: Int,
    @ColumnInfo(name = "program_type")
    val programType: String,
    @ColumnInfo(name = "site_name")
    val siteName: String,
    @ColumnInfo(name = "site_id")
    val siteId: Long,
    @ColumnInfo(name = "client_id")
    val clientId: Long,
) : ExpirableEntry() {
    /**
     * Compares all fifteen columns, so any change, such as one fewer remaining session, makes a
     * refetched pass unequal to the cached one. State inherited from ExpirableEntry is not
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is PassEntity) &&
                (id == other.id) &&
                (productId == other.productId) &&
                (name == other.name) &&
                (totalSessions == other.totalSessions) &&
                (sessionsRemaining == other.sessionsRemaining) &&
                (active == other.active) &&
                (expirationDate == other.expirationDate) &&
                (activatedDate == other.activatedDate) &&
                (paymentDate == other.paymentDate) &&
                (unlimited == other.unlimited) &&
                (programId == other.programId) &&
                (programType == other.programType) &&
                (siteName == other.siteName) &&
                (siteId == other.siteId) &&
                (clientId == other.clientId)
    }

    /**
     * Folds each column in declaration order with a multiplier of 31: Long fields go through
     * hashCode, Int fields are added directly, and booleans add 1 or 0. For example, id 1 gives 1,
     * then productId 2 gives 31 × 1 + 2 = 33. Int overflow simply wraps around. Keep this field
     * list in step with equals so that equal passes hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + totalSessions
        result = 31 * result + sessionsRemaining
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + expirationDate.hashCode()
        result = 31 * result + activatedDate.hashCode()
        result = 31 * result + paymentDate.hashCode()
        result = 31 * result + (if (unlimited) 1 else 0)
        result = 31 * result + programId
        result = 31 * result + programType.hashCode()
        result = 31 * result + siteName.hashCode()
        result = 31 * result + siteId.hashCode()
        result = 31 * result + clientId.hashCode()
        return result
    }

    /**
     * Labels itself CachedPass rather than using the class name.
     */
    override fun toString(): String =
        "CachedPass(" +
                "id=$id, " +
                "productId=$productId, " +
                "name=$name, " +
                "totalSessions=$totalSessions, " +
                "sessionsRemaining=$sessionsRemaining, " +
                "isActive=$active, " +
                "expirationDate=$expirationDate, " +
                "activatedDate=$activatedDate, " +
                "paymentDate=$paymentDate, " +
                "isUnlimited=$unlimited, " +
                "programId=$programId, " +
                "programType=$programType, " +
                "siteName=$siteName, " +
                "siteId=$siteId, " +
                "clientId=$clientId" +
                ")"
}
