/*
 * Carries the client whose account balances a result holds, beside common fields.
 */
package com.weldaza.fma.model

class GetClientAccountBalancesResponse : BaseMindBodyResponse() {
    var client: Client? = null
}
