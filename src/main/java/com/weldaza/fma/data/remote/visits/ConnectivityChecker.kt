package com.weldaza.fma.data.remote.visits

/**
 * Checks whether the device is currently connected to a network.
 */
interface ConnectivityChecker {
    fun isConnected(): Boolean
}
