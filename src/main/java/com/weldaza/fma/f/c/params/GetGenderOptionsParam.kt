package com.weldaza.fma.f.c.params

import com.weldaza.fma.feature.profile.interactor.GetFallbackGenderOptionParam

/**
 * Input for loading gender options.
 */
data class GetGenderOptionsParam(
    val includeInactive: Boolean = false,
    val includeSystem: Boolean = true,
    val forceRefresh: Boolean = false,
    val fallbackGenderOptionParam: GetFallbackGenderOptionParam = GetFallbackGenderOptionParam()
)
