/*
 * Holds the single site id for a payment-methods request.
 */
package com.weldaza.fma.data.remote.request

data class GetPaymentMethodsRequest(val siteId: Int)
