/*
 * Bundles a site id, an optional location id, and page and count values.
 */
package com.weldaza.fma.f.c.params

data class FindContractsParam(val siteId: Long, val locationId: Int?, val page: Int, val count: Int)
