package com.weldaza.fma.feature.login

import com.android.volley.VolleyError

/** Why a third-party sign-in failed: the service's error or the network's, and the request that failed. */
class MindbodyError(val connectError: ConnectError?, val volleyError: VolleyError?, val v6Request: V6Request?) {
    class ConnectError(val status: Int)
    class V6Request(val site: Site?, val httpOptions: HttpOptions?)
    class Site(val id: Long)
    class HttpOptions(val authUserId: String?)
}

/** What a third-party sign-in answers: the member's account. */
class MindbodyV6AuthResponse(val authenticatedUser: AuthenticatedUser?) {
    class AuthenticatedUser(val user: User?)
    class User(val email: String?)
}
