/*
 * Immutable value holder pairing a site id with two boolean lookup options.
 */
package com.weldaza.fma.f.c.params

data class FindClient(
    val siteId: Long,
    val withCreditCard: Boolean,
    val createIfDoesNotExists: Boolean
)
