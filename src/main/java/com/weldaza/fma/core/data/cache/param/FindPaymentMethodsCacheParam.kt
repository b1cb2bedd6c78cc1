/*
 * Carries the site id and sort order for a payment method lookup, compared by value.
 */
package com.weldaza.fma.core.data.cache.param

data class FindPaymentMethodsCacheParam(val siteId: Int, val sortOrder: List<Pair<String, Boolean>>)
