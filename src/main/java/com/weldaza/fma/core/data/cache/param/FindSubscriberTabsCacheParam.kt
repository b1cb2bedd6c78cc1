/*
 * Carries the site id and sort order for a subscriber tabs lookup, compared by value.
 */
package com.weldaza.fma.core.data.cache.param

data class FindSubscriberTabsCacheParam(val siteId: Long, val sortOrder: List<Pair<String, Boolean>>)
