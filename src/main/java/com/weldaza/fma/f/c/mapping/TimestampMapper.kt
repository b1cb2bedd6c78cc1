/*
 * Copies a cached sale item's description and amount into a domain sale item, wrapping its sale
 * date in a Date.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.cache.entity.CachedSaleItem
import com.weldaza.fma.model2.SaleItemEntity
import java.util.Date

fun CachedSaleItem.toDomain(): SaleItemEntity =
    SaleItemEntity(
        description = description,
        saleDate = Date(saleDate),
        purchaseAmount = purchaseAmount
    )
