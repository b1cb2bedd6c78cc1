// Stand-in for the maker's OkHttp auth client library (authclient.okhttp): the token endpoint's answer as a stored token.
package authclient.okhttp.data.remote.mapper

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import com.galrelor.android.auth.okhttp.domain.model.AccessToken

/** The token as the app keeps it, timed from now; a refused answer without an access token is an error. */
fun OAuthAccessToken.toDomain(): AccessToken =
    AccessToken(
        accessToken = accessToken ?: throw IllegalStateException("The token endpoint issued no access token"),
        expiresIn = expiresIn,
        refreshToken = refreshToken,
        scope = scope,
        tokenType = tokenType,
    )
