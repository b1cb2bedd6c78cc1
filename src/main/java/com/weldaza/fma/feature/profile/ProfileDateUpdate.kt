/*
 * Turns a profile state into a copy whose birth date is pending with the given instant.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileState
import java.time.Instant

internal class ProfileDateUpdate(private val value: Instant) : (ProfileState) -> ProfileState {
  override fun invoke(it: ProfileState): ProfileState = it.copy(birthDate = FieldState.Pending(value))
}
