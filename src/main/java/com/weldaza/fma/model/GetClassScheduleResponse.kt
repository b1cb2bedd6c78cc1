/*
 * Carries one class schedule from a result, beside the common result fields.
 */
package com.weldaza.fma.model

class GetClassScheduleResponse : BaseMindBodyResponse() {
    var classSchedule: ClassSchedule? = null
}
