/*
 * Returns the email from the decoded identity token payload, or null when no payload can be
 * decoded.
 */
package com.weldaza.fma.feature.authentication.domain.interactor

import com.weldaza.fma.model2.Transformer

class GetIdentityPrimaryValue(
    private val getIdentityPayload: GetIdentityTokenPayload
) : Transformer<Unit, String?> {
    override fun invoke(params: Unit?) =
        getIdentityPayload()?.email
}
