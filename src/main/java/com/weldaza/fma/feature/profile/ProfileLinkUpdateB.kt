/*
 * Turns a profile state into a copy whose gender is pending with the given option, which may be
 * null.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.model2.GenderOptionEntity
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileState

internal class ProfileLinkUpdateB(private val value: GenderOptionEntity?) : (ProfileState) -> ProfileState {
  override fun invoke(it: ProfileState): ProfileState = it.copy(gender = FieldState.Pending(value))
}
