/*
 * Carries the staff members a result lists, beside the common result fields.
 */
package com.weldaza.fma.model

class GetStaffResponse : BaseMindBodyResponse() {
    var staffMembers: List<Staff>? = null
}
