/*
 * Turns a profile state into a copy whose email opt-in is pending with the given flag.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileState

internal class ProfileFlagUpdate(private val value: Boolean) : (ProfileState) -> ProfileState {
  override fun invoke(it: ProfileState): ProfileState = it.copy(emailOptIn = FieldState.Pending(value))
}
