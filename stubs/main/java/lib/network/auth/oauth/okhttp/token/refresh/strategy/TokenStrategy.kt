// Stand-in for the maker's OAuth OkHttp library (lib.network.auth.oauth.okhttp): how a client gets a new token.
package lib.network.auth.oauth.okhttp.token.refresh.strategy

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import lib.network.auth.oauth.okhttp.token.refresh.result.TokenResult

interface TokenStrategy {
    /** Gets a token to replace [token]; called off the main thread, may block. */
    fun refreshToken(token: AccessToken): TokenResult

    /** The token endpoint: calls to it are never given a bearer token nor retried. */
    fun getTokenUrl(): String
}
