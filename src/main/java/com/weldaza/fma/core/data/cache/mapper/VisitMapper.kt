package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.entity.CachedSaleItem
import com.weldaza.fma.model2.SaleItemEntity

/**
 * Converts a sale item into its cache form, storing saleDate's time value rather than the date
 * object itself.
 */
fun SaleItemEntity.toCache(): CachedSaleItem {
    return CachedSaleItem(
        description = description,
        saleDate = saleDate.time,
        purchaseAmount = purchaseAmount
    )
}
