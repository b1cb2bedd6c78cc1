// Stand-in for the maker's OAuth OkHttp library (lib.network.auth.oauth.okhttp): the outcome of a token refresh.
package lib.network.auth.oauth.okhttp.token.refresh.result

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

sealed class TokenResult {
    /** The token endpoint issued [token]. */
    class Success(val token: AccessToken) : TokenResult()

    /** The refresh failed; an [HttpFailure] means the token endpoint refused it. */
    class Failure(val error: Throwable) : TokenResult()

    companion object {
        @JvmStatic
        fun success(token: AccessToken): TokenResult = Success(token)

        @JvmStatic
        fun failure(error: Throwable): TokenResult = Failure(error)
    }
}
