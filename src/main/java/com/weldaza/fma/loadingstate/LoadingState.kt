/*
 * Lists the states a paged load can be in: idle, loading, or failed.
 */
package com.weldaza.fma.loadingstate

sealed class LoadingState {
    object Idle : LoadingState()
    data class Error(val error: Throwable) : LoadingState()
    object Loading : LoadingState()
}
