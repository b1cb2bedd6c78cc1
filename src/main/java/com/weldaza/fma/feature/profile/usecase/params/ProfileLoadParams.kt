package com.weldaza.fma.feature.profile.usecase.params

import com.weldaza.fma.f.c.params.GetGenderOptionsParam
import com.weldaza.fma.feature.profile.domain.model.ClientInformationParam
import com.weldaza.fma.feature.profile.interactor.GetFallbackGenderOptionParam
import com.weldaza.fma.feature.profile.presentation.ProfileState
import java.util.Locale

/**
 * Input for loading the member's profile: how the client record, the region and the gender options are
 * looked up, and the state given when the member has no client record at the studio.
 */
data class ProfileLoadParams(
    val clientParams: ClientInformationParam = ClientInformationParam(),
    val genderParams: GetGenderOptionsParam = GetGenderOptionsParam(),
    val selectedGender: GetFallbackGenderOptionParam = genderParams.fallbackGenderOptionParam,
    val locale: Locale? = null,
    val defaultState: ProfileState = ProfileState(),
) {
    companion object {
        @JvmStatic
        fun defaults(): ProfileLoadParams = ProfileLoadParams()

        @JvmStatic
        @JvmOverloads
        fun create(base: ProfileLoadParams = defaults()): ProfileLoadParams = base.copy()

        @JvmStatic
        fun from(params: ProfileLoadParams): ProfileLoadParams = params.copy()
    }
}
