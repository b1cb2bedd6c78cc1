/*
 * Decides whether the user has a usable saved card. Unauthenticated users get false before any
 * client lookup; otherwise the client is fetched with card info requested.
 */
package com.weldaza.fma.feature.book.interactor

import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.feature.navigation.domain.interactor.GetClient
import com.weldaza.fma.feature.navigation.params.GetSubscriberClientParam
import com.weldaza.fma.feature.profile.domain.AuthState
import com.weldaza.fma.feature.profile.interactor.GetUserLoginStatus

class GetClientHasCardOnFile(
    private val getClient: GetClient,
    private val userLoginStatus: GetUserLoginStatus,
) : SuspendUseCase<Unit, Boolean> {

    override suspend fun invoke(param: Unit?): Boolean {

        if (userLoginStatus() != AuthState.AUTHENTICATED) {
            return false
        }

        val client = getClient(GetSubscriberClientParam(requestCCInfo = true))
        // A null client and a client without a card both give false.
        val card = client?.clientCreditCard ?: return false

        // All four card fields must be non-blank, so a card with an empty expYear still gives
        // false.
        return !card.lastFour.isNullOrBlank()
                && !card.cardHolder.isNullOrBlank()
                && !card.expMonth.isNullOrBlank()
                && !card.expYear.isNullOrBlank()
    }
}
