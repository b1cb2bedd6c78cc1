/*
 * Declares a suspending lookup that maps a request to GenderOption values.
 */
package com.weldaza.fma.remote.client

import com.weldaza.fma.data.remote.request.GetGenderOptionsRequest

interface ListItemDataSource {
    suspend fun findListItems(request: GetGenderOptionsRequest): List<GenderOption>
}
