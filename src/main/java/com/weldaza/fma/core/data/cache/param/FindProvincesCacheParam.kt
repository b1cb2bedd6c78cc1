/*
 * Carries a country entity and sort order for a province lookup, compared by value.
 */
package com.weldaza.fma.core.data.cache.param

import com.weldaza.fma.core.data.cache.entity.CountryEntity

data class FindProvincesCacheParam(val country: CountryEntity, val sortOrder: List<Pair<String, Boolean>>)
