/*
 * Describes one cached payment method as a row of the Room table "payment_method", keyed by its
 * string id, and inherits a timestamp column from ExpirableEntry so the row can be aged out.
 * Equality, hashing and the text form use the ten declared columns but leave out the timestamp, so
 * two rows with the same content and different save times compare equal.
 */
package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "payment_method")
class PaymentMethodEntity(
    @ColumnInfo(name = "id")
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "billing_info_id")
    val billingInfoId: Long,
    @ColumnInfo(name = "type")
    val type: String,
    @ColumnInfo(name = "credit_card_type")
    val creditCardType: String,
    @ColumnInfo(name = "credit_card_last_four_digits")
    val creditCardLastFourDigits: String,
    @ColumnInfo(name = "expiration_date")
    val expirationDate: String,
    @ColumnInfo(name = "gift_card_id")
    val giftCardId: String,
    @ColumnInfo(name = "balance")
    val balance: String,
    @ColumnInfo(name = "site_id")
    val siteId: Int,
    @ColumnInfo(name = "site_name")
    val siteName: String,
) : ExpirableEntry() {
    override fun equals(other: Any?): Boolean {
        // Same-instance check first, so comparing a row with itself skips the field walk.
        if (this === other) return true
        return (other is PaymentMethodEntity) &&
                (id == other.id) &&
                (billingInfoId == other.billingInfoId) &&
                (type == other.type) &&
                (creditCardType == other.creditCardType) &&
                (creditCardLastFourDigits == other.creditCardLastFourDigits) &&
                (expirationDate == other.expirationDate) &&
                (giftCardId == other.giftCardId) &&
                (balance == other.balance) &&
                (siteId == other.siteId) &&
                (siteName == other.siteName)
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Each step multiplies the running value by 31 and adds the next field's hash; for
        // example, a running value of 1 and a field hash of 2 give 33, and overflow simply wraps.
        result = 31 * result + billingInfoId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + creditCardType.hashCode()
        result = 31 * result + creditCardLastFourDigits.hashCode()
        result = 31 * result + expirationDate.hashCode()
        result = 31 * result + giftCardId.hashCode()
        result = 31 * result + balance.hashCode()
        // siteId is an Int whose hash is its own value, so it is added directly.
        result = 31 * result + siteId
        result = 31 * result + siteName.hashCode()
        return result
    }

    /**
     * The label printed is "CachedPaymentMethod", and the timestamp is not included.
     */
    override fun toString(): String =
        "CachedPaymentMethod(" +
                "id=$id, " +
                "billingInfoId=$billingInfoId, " +
                "type=$type, " +
                "creditCardType=$creditCardType, " +
                "creditCardLastFourDigits=$creditCardLastFourDigits, " +
                "expirationDate=$expirationDate, " +
                "giftCardId=$giftCardId, " +
                "balance=$balance, " +
                "siteId=$siteId, " +
                "siteName=$siteName" +
                ")"
}
