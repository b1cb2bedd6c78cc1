/*
 * Turns a profile state into a copy whose home phone is pending with the given text.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileState

internal class ProfileStringUpdateJ(private val value: String) : (ProfileState) -> ProfileState {
  override fun invoke(it: ProfileState): ProfileState = it.copy(homePhone = FieldState.Pending(value))
}
