/*
 * Carries a single forceRefresh flag as a request parameter.
 */
package com.weldaza.fma.feature.buy.domain.interactor.param

data class GetCategoriesWithContractsParam(
    val forceRefresh: Boolean
)
