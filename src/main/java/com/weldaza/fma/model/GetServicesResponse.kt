/*
 * Carries the services a result lists, beside the common result fields.
 */
package com.weldaza.fma.model

class GetServicesResponse : BaseMindBodyResponse() {
    var services: List<Service>? = null
}
