package com.weldaza.fma.model

import java.io.Serializable
import java.util.Date

/**
 * A sale made to the client at a location
 */
data class Sale(
    var saleId: Long? = null,
    var saleTime: Date? = null,
    var saleDate: Date? = null,
    var saleDateTime: Date? = null,
    var location: Location? = null
) : Serializable
