package com.weldaza.fma.feature.book.params

/**
 * It combines classId and siteId together.
 */
class SiteScopedParam(
    val siteId: String,
    val classId: Long,
)
