/*
 * Returns the first name from the identity token payload, or null when there is no payload; the
 * parameter is ignored.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.Transformer
import com.weldaza.fma.feature.authentication.domain.interactor.GetIdentityTokenPayload

internal class IdentityUserIdProvider(
    private val getIdentityPayload: GetIdentityTokenPayload
) : Transformer<Unit?, String?> {
    override fun invoke(param: Unit?): String? = getIdentityPayload()?.firstName
}
