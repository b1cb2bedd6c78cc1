/*
 * Adapts a sale record into a profile detail row: description becomes name, sale date becomes
 * purchase date, and amount becomes price.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.model2.SaleItemEntity
import com.weldaza.fma.feature.profile.presentation.ProfileInput

fun SaleItemEntity.toProfilePaymentMethodItemState(): ProfileInput.DetailInput =
    ProfileInput.DetailInput(
        name = this.description,
        purchaseDate = this.saleDate,
        price = this.purchaseAmount
    )
