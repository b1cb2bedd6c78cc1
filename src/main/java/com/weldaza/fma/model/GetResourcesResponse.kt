/*
 * Carries the resources a result lists, beside the common result fields.
 */
package com.weldaza.fma.model

class GetResourcesResponse : BaseMindBodyResponse() {
    var resources: List<Resource>? = null
}
