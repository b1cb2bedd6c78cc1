/*
 * Carries the referral type names a result lists, beside the common result fields.
 */
package com.weldaza.fma.model

class GetClientReferralTypesResponse : BaseMindBodyResponse() {
    var clientReferralTypes: List<String>? = null
}
