/*
 * Carries the site id and sort order for a gender options lookup, compared by value.
 */
package com.weldaza.fma.core.data.cache.param

data class GetGenderOptionsCacheParam(val siteId: Int, val sortOrder: List<Pair<String, Boolean>>)
