/*
 * Sort order for a country lookup; as a data class, equal field values give equal instances and
 * hashes.
 */
package com.weldaza.fma.core.data.cache.param

data class FindCountriesCacheParam(val sortOrder: List<Pair<String, Boolean>> = emptyList())
