package com.weldaza.fma.f.c.params

import com.weldaza.fma.model2.FilterField

/**
 * Parameters for loading service categories for a site.
 */
data class FindServiceCategoriesParam(
    val siteId: Long,
    val forceRefresh: Boolean,
    val sortOrder: List<Pair<FilterField, Boolean>>
)
