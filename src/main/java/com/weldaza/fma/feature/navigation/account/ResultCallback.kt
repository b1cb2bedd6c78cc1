package com.weldaza.fma.feature.navigation.account

/**
 * Callback interface for operation results.
 */
interface ResultCallback {

    /**
     * Called when the operation is successful.
     */
    fun onSuccess()

    /**
     * Called when the operation fails.
     */
    fun onFailure(exception: Exception)
}
