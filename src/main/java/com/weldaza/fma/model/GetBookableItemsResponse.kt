/*
 * Carries the bookable schedule items a result lists, beside the common result fields.
 */
package com.weldaza.fma.model

class GetBookableItemsResponse : BaseMindBodyResponse() {
    var scheduleItems: List<ScheduleItem>? = null
}
