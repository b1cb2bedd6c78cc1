/*
 * Holds one sale's description, date and amount; Parcelize generates the Parcelable code so it can
 * travel in a Bundle or Intent.
 */
package com.weldaza.fma.model2

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.math.BigDecimal
import java.util.Date

@Parcelize
data class SaleItemEntity (
    val description: String,
    val saleDate: Date,
    val purchaseAmount: BigDecimal
) : Parcelable
