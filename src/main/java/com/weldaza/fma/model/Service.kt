package com.weldaza.fma.model

import java.io.Serializable

/**
 * A pricing option (pass, package, membership) the studio sells
 */
data class Service(
    var serviceID: String? = null,
    var price: Double? = null,
    var onlinePrice: Double? = null,
    var taxRate: Double = 0.0,
    var productID: Long? = null,
    var categoryID: Long? = null,
    var name: String? = null,
    var count: Int? = null,
    var description: String? = null,
    var typeGroupID: Long? = null,
    var typeGroup: String? = null,
    var taxIncluded: Double? = null,
    var locationID: String? = null
) : Serializable
