/*
 * Decodes the stored access token as a JWT into an IdentityJwtPayload. invoke does this once on
 * demand, and asFlow re-decodes each token the storage flow emits. Both paths share toPayload, so
 * they give the same result for the same token.
 */
package com.weldaza.fma.feature.authentication.domain.interactor

import com.weldaza.fma.model2.Jwt
import com.weldaza.fma.model2.Transformer
import com.weldaza.fma.data.token.storage.TokenStorage
import com.weldaza.fma.core.data.remote.model.IdentityJwtPayload
import com.google.gson.Gson
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetIdentityTokenPayload(
    private val tokenStorage: TokenStorage,
    private val gson: Gson
) : Transformer<Unit, IdentityJwtPayload?> {
    override operator fun invoke(params: Unit?): IdentityJwtPayload? {
        return tokenStorage.get().toPayload()
    }

    fun asFlow(): Flow<IdentityJwtPayload?> {
        return tokenStorage
            .token
            .map { it.toPayload() }
    }

    /**
     * A missing token, a missing access string and any decoding exception all become null instead
     * of throwing.
     */
    private fun AccessToken?.toPayload() =
        runCatching { this?.accessToken?.let { token -> Jwt.decode(token, gson, IdentityJwtPayload::class.java).payload } }
            .getOrNull()
}
