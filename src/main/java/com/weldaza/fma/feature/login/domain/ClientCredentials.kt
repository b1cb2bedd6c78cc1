package com.weldaza.fma.feature.login.domain

/** The app's own client at the identity server. */
data class ClientCredentials(val clientId: String, val clientSecret: String)
