package com.weldaza.fma.model2

import com.weldaza.fma.model.Client

/**
 * Client selection.
 * - Existing Client - wraps an existing [Client].
 * - New Client - no existing client.
 * */
sealed class ClientSelection {
    data class ExistingClient(val client: Client) : ClientSelection()
    object NewClient : ClientSelection()
}
