// Stand-in for the maker's OAuth OkHttp library (lib.network.auth.oauth.okhttp): an HTTP call answered with an error status.
package lib.network.auth.oauth.okhttp.token.refresh.result

class HttpFailure(
    val statusCode: Int,
    val contentType: String,
    val errorBody: String,
) : Exception("HTTP $statusCode: $errorBody")
