/*
 * Carries the names of the required client fields, beside the common result fields.
 */
package com.weldaza.fma.model

class GetRequiredClientFieldsResponse : BaseMindBodyResponse() {
    var requiredClientFields: List<String>? = null
}
