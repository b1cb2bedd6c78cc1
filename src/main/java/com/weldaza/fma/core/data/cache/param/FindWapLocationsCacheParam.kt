/*
 * Carries the count and sort order for a location lookup, compared by value.
 */
package com.weldaza.fma.core.data.cache.param

data class FindWapLocationsCacheParam(val count: Int, val sortOrder: List<Pair<String, Boolean>>)
