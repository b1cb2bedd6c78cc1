/*
 * Refresh call contract, plus base URL and path forming the refresh URL.
 */
package app.video.tokenrefresh

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

interface TokenRefreshService {

    suspend fun refreshToken(refreshToken: String?): AccessToken?

    fun getBaseUrl(): String

    fun getRefreshPath(): String
}
