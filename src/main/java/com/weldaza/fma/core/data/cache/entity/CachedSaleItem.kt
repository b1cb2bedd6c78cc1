/*
 * Maps one row of the purchase_history table for Room, and gives it value equality over every
 * column, including the generated id.
 */
package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

@Entity(tableName = "purchase_history")
class CachedSaleItem(
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "sale_date")
    val saleDate: Long,
    @ColumnInfo(name = "purchase_amount")
    val purchaseAmount: BigDecimal,
) : ExpirableEntry() {
    /**
     * Stays null until Room assigns the key on insert. Because equals compares it, an unsaved item
     * never equals the same row read back from the table.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var autoId: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Amounts compare with BigDecimal.equals, so 1.0 and 1.00 count as different and the two
        // items are unequal.
        return (other is CachedSaleItem) &&
                (autoId == other.autoId) &&
                (description == other.description) &&
                (saleDate == other.saleDate) &&
                (purchaseAmount == other.purchaseAmount)
    }

    override fun hashCode(): Int {
        // A null id seeds the hash with 0, and the other three fields are then mixed in.
        var result = autoId ?: 0
        result = 31 * result + description.hashCode()
        result = 31 * result + saleDate.hashCode()
        result = 31 * result + purchaseAmount.hashCode()
        return result
    }

    override fun toString(): String =
        "CachedSaleItem(" +
                "id=$autoId, " +
                "description=$description, " +
                "saleDate=$saleDate, " +
                "purchaseAmount=$purchaseAmount" +
                ")"
}
