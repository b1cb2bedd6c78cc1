package com.weldaza.fma.model

/**
 * The alerts the studio raises before booking (e.g. billing information is missing).
 */
class GetStudioBillingInfoRequiredResponse : BaseMindBodyResponse() {
    var clientAlerts: List<ClientAlert> = emptyList()
}
