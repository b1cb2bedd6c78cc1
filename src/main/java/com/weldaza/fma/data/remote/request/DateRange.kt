/*
 * Carries an optional start and end date, either of which may be null.
 */
package com.weldaza.fma.data.remote.request

import java.util.Date

class DateRange(
    siteId: Long,
    val startDate: Date?,
    val endDate: Date?,
    locationId: Int?,
    staffId: Int?,
)
