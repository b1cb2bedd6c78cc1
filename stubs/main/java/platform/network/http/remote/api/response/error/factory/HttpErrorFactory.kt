// Stand-in for the maker's HTTP library (platform.network.http): the exception an HTTP error answer is thrown as.
package platform.network.http.remote.api.response.error.factory

import lib.network.auth.oauth.okhttp.token.refresh.result.HttpFailure
import okhttp3.ResponseBody

object HttpErrorFactory {
    /** The error for an answer with status [code] and [body] (which may have been read already). */
    fun create(body: ResponseBody?, code: Int): Exception =
        HttpFailure(code, body?.contentType()?.toString().orEmpty(), runCatching { body?.string() }.getOrNull().orEmpty())
}
