/*
 * Turns a profile state into a copy whose state field is pending with the given value, which may
 * be null.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.model2.StateEntity
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileState

internal class ProfileOptionUpdate(private val value: StateEntity?) : (ProfileState) -> ProfileState {
  override fun invoke(it: ProfileState): ProfileState = it.copy(state = FieldState.Pending(value))
}
