/*
 * Exposes the liability waiver as observable data, wrapping either the interactor's answer or any
 * thrown failure in a result.
 */
package com.weldaza.fma.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.model2.LiabilityWaiver
import com.weldaza.fma.feature.profile.interactor.GetLiabilityWaiver

class LiabilityWaiverViewModel(
  getLiabilityWaiver: GetLiabilityWaiver,
): ViewModel() {

  /**
   * The block runs when an observer becomes active, not when the view model is constructed.
   */
  val liabilityWaiver: LiveData<ApiResult<LiabilityWaiver>> = liveData {
    try {
      emit(ApiResult.success(getLiabilityWaiver()))
    } catch (value: Throwable) {
      emit(ApiResult.error(value))
    }
  }
}
