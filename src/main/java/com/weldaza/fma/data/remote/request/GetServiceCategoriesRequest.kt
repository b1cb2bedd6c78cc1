/*
 * Wraps a single site id as an immutable value with data-class equality.
 */
package com.weldaza.fma.data.remote.request

data class GetServiceCategoriesRequest(val siteId: Long)
