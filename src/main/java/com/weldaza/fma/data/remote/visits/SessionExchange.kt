package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.model2.Staff2

/**
 * Session exchange repository.
 */
interface SessionExchange {
    suspend fun exchangeSession(
        userId: Long,
        token: String,
        connectionState: ConnectionState?,
    ): Staff2
}
