/*
 * Lists the cancellation outcomes. Only CannotCancel carries data, which is a phone number string.
 */
package com.weldaza.fma.feature.book.dialog

sealed class CancelState {
    object CancelStarted : CancelState()
    object CancelDone : CancelState()
    object CancelRetry : CancelState()
    data class CannotCancel(val phoneNumber: String) : CancelState()
}
