// Stand-in for the maker's HTTP library (shared.network): the exception an HTTP error answer is thrown as.
package shared.network.remote.api.client.http.error.mapping

import lib.network.auth.oauth.okhttp.token.refresh.result.HttpFailure
import okhttp3.ResponseBody

/** The error for an answer with status [code] and [body] (which may have been read already). */
fun createHttpError(body: ResponseBody?, code: Int): Exception =
    HttpFailure(code, body?.contentType()?.toString().orEmpty(), runCatching { body?.string() }.getOrNull().orEmpty())
