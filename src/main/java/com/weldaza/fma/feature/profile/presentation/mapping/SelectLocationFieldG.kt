/*
 * Function object that reads the country field state out of a ProfileState, usable wherever a
 * selector from profile state to field state is expected.
 */
package com.weldaza.fma.feature.profile.presentation.mapping

import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileState
import com.weldaza.fma.model2.CountryEntity

internal object SelectLocationFieldG : (ProfileState) -> FieldState<CountryEntity> {
    override fun invoke(it: ProfileState) = it.country
}
