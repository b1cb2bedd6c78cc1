package com.weldaza.fma.f.c.params

/**
 * Query for the signed-in member's client record at a studio (site).
 */
data class FindClientParam(
    val siteId: Long,
    val withCreditCard: Boolean,
    val createIfDoesNotExists: Boolean,
)
