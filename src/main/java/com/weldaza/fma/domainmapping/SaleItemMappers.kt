package com.weldaza.fma.domainmapping

import com.weldaza.fma.model.SaleItem
import com.weldaza.fma.model2.SaleItemEntity
import java.math.BigDecimal

fun SaleItem.toDomain() = SaleItemEntity(
    name = this.description.orEmpty(),
    dateTime = this.sale.saleDateTime,
    price = BigDecimal.valueOf(this.price.toDouble())
)
