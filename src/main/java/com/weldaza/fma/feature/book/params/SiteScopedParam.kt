package com.weldaza.fma.feature.book.params

/**
 * The site and the visit (the client's booking of a class) to sign the client in to.
 */
class SiteScopedParam(
    val siteId: String,
    val visitId: Long,
)
