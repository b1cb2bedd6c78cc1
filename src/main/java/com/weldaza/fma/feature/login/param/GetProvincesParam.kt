/*
 * Carries the country whose provinces are requested; forceRefresh defaults to false.
 */
package com.weldaza.fma.feature.login.param

import com.weldaza.fma.model2.CountryEntity

data class GetProvincesParam(
    val country: CountryEntity,
    val forceRefresh: Boolean = false
)
