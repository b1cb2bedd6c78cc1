/*
 * Tells whether a request targets the token service by a case-insensitive URL prefix match.
 */
package auth.interceptor

import okhttp3.Request

class TokenUrlMatcher(private val tokenServiceUrl: String) {
    fun matches(request: Request): Boolean {
        return request.url.toString().startsWith(tokenServiceUrl, ignoreCase = true)
    }
}
