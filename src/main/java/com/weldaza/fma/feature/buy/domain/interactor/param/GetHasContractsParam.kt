/*
 * Input for GetHasContracts: site, location and whether to force a refresh.
 */
package com.weldaza.fma.feature.buy.domain.interactor.param

data class GetHasContractsParam(
    val siteId: Long,
    val locationId: Long,
    val forceRefresh: Boolean
)
