package com.weldaza.fma.model

/**
 * The items the client bought (GetSales / purchases).
 */
class GetPurchasesResponse : BaseMindBodyResponse() {
    var saleItems: List<SaleItem>? = null
}
