/*
 * Maps between token models: a nullable OAuthToken becomes an AccessToken, and an AccessToken
 * becomes a domain Token tagged with a caller-given state.
 */
package auth.mapper

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.android.util.api.auth.model.OAuthToken
import com.galrelor.domain.Token
import java.util.Calendar

fun OAuthToken?.toAccessToken(): AccessToken? {
    // A null receiver returns null.
    return this?.let {
        AccessToken(
            it.accessToken,
            it.expiresIn,
            it.refreshToken,
            it.scope,
            it.tokenType,
            it.expiration.timeInMillis
        )
    }
}

fun AccessToken.toMbAuthToken(tokenState: Token.TokenState): Token {
    // A missing expiresIn becomes 0, and the authTime millis are rebuilt into a Calendar for
    // expiration.
    return Token(accessToken, tokenType, expiresIn ?: 0, refreshToken).apply {
        val cal = Calendar.getInstance()
        cal.timeInMillis = authTime
        expiration = cal
        state = tokenState
    }
}
