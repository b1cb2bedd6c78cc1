/*
 * Collects the distinct studio ids of the stored gyms as ints, where a missing or non-numeric id
 * becomes 0.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.Transformer
import com.weldaza.fma.config.AppPreferences

class GetGymIds(
    private val credentialsManager: AppPreferences
) : Transformer<Unit?, IntArray> {
    override fun invoke(param: Unit?) = credentialsManager.gyms.map { it.studioId?.toIntOrNull() ?: 0 }
        .toSet()
        .toIntArray()
}
