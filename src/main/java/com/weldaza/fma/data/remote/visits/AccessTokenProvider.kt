/*
 * Declares one suspending call that returns an access token, optionally given a connection state
 * that defaults to null.
 */
package com.weldaza.fma.data.remote.visits

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

/**
 * Provides access tokens.
 */
interface AccessTokenProvider {
    suspend fun retrieveToken(connectionState: ConnectionState? = null): AccessToken
}
