/*
 * Fetches a single Client that matches the given lookup parameters.
 */
package com.weldaza.fma.remote.client

import com.weldaza.fma.data.remote.request.GetClientsParams
import com.weldaza.fma.model.Client

interface ClientLookup {
    suspend fun getClient(params: GetClientsParams): Client
}
