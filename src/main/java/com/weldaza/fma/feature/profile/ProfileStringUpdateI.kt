/*
 * Turns a profile state into a copy whose middle name is pending with the given text.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileState

internal class ProfileStringUpdateI(private val value: String) : (ProfileState) -> ProfileState {
  override fun invoke(it: ProfileState): ProfileState = it.copy(middleName = FieldState.Pending(value))
}
