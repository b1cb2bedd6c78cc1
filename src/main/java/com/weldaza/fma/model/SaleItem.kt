package com.weldaza.fma.model

import java.io.Serializable

/**
 * One item of a sale: what was bought, at which price
 */
data class SaleItem(
    var sale: Sale = Sale(),
    var description: String? = null,
    var price: Double = 0.0,
    var amountPaid: Double? = null,
    var discount: Double? = null,
    var tax: Double? = null,
    var returned: Boolean? = null,
    var quantity: Int? = null
) : Serializable
