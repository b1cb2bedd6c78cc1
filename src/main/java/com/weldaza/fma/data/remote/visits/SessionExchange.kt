package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.model2.Staff2

/**
 * Staff repository: loads a staff member of a site.
 */
interface SessionExchange {
    /**
     * siteId is a String here, unlike the numeric site ids elsewhere.
     */
    suspend fun getStaff(
        staffId: Long,
        siteId: String,
        connectionState: ConnectionState?,
    ): Staff2
}
