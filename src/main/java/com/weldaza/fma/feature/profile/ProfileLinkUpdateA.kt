/*
 * Turns a profile state into a copy whose country is pending with the given value, which may be
 * null.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileState

internal class ProfileLinkUpdateA(private val value: CountryEntity?) : (ProfileState) -> ProfileState {
  override fun invoke(it: ProfileState): ProfileState = it.copy(country = FieldState.Pending(value))
}
