/*
 * Carries the client an add-or-update result returns, beside the common result fields.
 */
package com.weldaza.fma.model

class AddOrUpdateClientResponse : BaseMindBodyResponse() {
    var client: Client? = null
}
