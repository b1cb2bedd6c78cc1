/*
 * Returns the stored location info and throws IllegalStateException when none is stored, so
 * callers never receive null.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.Transformer
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.core.data.remote.model.GymInfo

class GetGymInfo(
    private val credentialsManager: AppPreferences
) : Transformer<Unit?, GymInfo> {
    override fun invoke(param: Unit?): GymInfo {
        return credentialsManager.locationInfo ?: error("GymInfo was unexpectedly null")
    }
}
