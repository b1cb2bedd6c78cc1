package com.weldaza.fma.data.remote.visits

interface StatusCheck {
    /**
     * Checks whether a sync is pending.
     */
    suspend fun hasPendingSync(): Boolean
}
