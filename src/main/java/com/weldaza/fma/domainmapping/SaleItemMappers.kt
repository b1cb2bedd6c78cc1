/*
 * Converts a sale item into a domain entity. A missing sale time becomes the epoch, and the price
 * passes through Double on its way to BigDecimal.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.model.SaleItem
import com.weldaza.fma.model2.SaleItemEntity
import java.math.BigDecimal

fun SaleItem.toDomain() = SaleItemEntity(
    description = this.description.orEmpty(),
    saleDate = this.sale.saleDateTime ?: java.util.Date(0),
    purchaseAmount = BigDecimal.valueOf(this.price.toDouble())
)
