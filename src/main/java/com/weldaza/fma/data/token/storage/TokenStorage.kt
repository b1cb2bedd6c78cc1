/*
 * Adds a flow of the current, possibly null, token to the shared read-write store contract.
 */
package com.weldaza.fma.data.token.storage

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow
import shared.common.auth.client.data.token.storage.contract.ReadWriteStore

interface TokenStorage : ReadWriteStore {

    val token: Flow<AccessToken?>
}
