/*
 * Turns a profile state into a copy whose referred-by field is pending with the given referral
 * type, which may be null.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.model2.ReferralTypeEntity
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileState

internal class ProfileStatusUpdate(private val value: ReferralTypeEntity?) : (ProfileState) -> ProfileState {
  override fun invoke(it: ProfileState): ProfileState = it.copy(referredBy = FieldState.Pending(value))
}
