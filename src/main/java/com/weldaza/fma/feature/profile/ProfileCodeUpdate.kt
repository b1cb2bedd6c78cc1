/*
 * Turns a profile state into a copy whose liability waiver is pending with the given agreement
 * result, while other fields stay unchanged.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.domain.WaiverAgreementResult
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileState

internal class ProfileCodeUpdate(private val value: WaiverAgreementResult) : (ProfileState) -> ProfileState {
  override fun invoke(it: ProfileState): ProfileState = it.copy(liabilityWaiver = FieldState.Pending(value))
}
