/*
 * Suspending contract for listing UserSite entries, linking a client id to a site id, and
 * submitting a form map that returns a paged Visit response.
 */
package com.weldaza.fma.remote.client

import com.weldaza.fma.core.data.remote.model.PagedResponse
import com.weldaza.fma.core.data.remote.model.Visit
import com.galrelor.domain.UserSite

interface UserSiteDataSource {

    suspend fun getUserSites(): List<UserSite>

    suspend fun linkUserSite(siteId: Long, clientId: Long)

    suspend fun submitForm(form: Map<String, Any>): PagedResponse<Visit>
}
