/*
 * Rejects a null input, then passes it with the stored locationCode to
 * SiteAccessRepository.deletePaymentMethod and returns that call's Boolean result.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.data.remote.visits.SiteAccessRepository

class VerifyCredentials(
    private val credentialsManager: AppPreferences,
    private val repository: SiteAccessRepository,
) : SuspendUseCase<String?, Boolean> {
    override suspend operator fun invoke(input: String?): Boolean {
        if (input == null) throw IllegalArgumentException()
        // The location code is read from AppPreferences on every call rather than held in this
        // class.
        return repository.deletePaymentMethod(input, credentialsManager.locationCode)
    }
}
