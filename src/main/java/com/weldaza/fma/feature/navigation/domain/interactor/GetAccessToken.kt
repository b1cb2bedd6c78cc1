/*
 * Returns the client id stored in AppPreferences, ignoring params; a missing value comes back as
 * null.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.model2.SuspendUseCase

class GetAccessToken(
    private val credentialsManager: AppPreferences,
) : SuspendUseCase<Unit, String?> {

    override suspend operator fun invoke(params: Unit?): String? {
        return credentialsManager.getClientId()
    }
}
