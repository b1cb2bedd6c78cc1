/*
 * Closed set of states passed to repository calls, where only the flagged variants carry a
 * Boolean.
 */
package com.weldaza.fma.data.remote.visits

/**
 * Options passed to repository calls.
 */
sealed class ConnectionState {
    object EmptyState : ConnectionState()
    object LoadingState : ConnectionState()
    /**
     * Left open so that a fixed singleton with value false can subclass it.
     */
    open class FlaggedState(val value: Boolean = false) : ConnectionState()
    object DefaultFlaggedState : FlaggedState(false)
}
