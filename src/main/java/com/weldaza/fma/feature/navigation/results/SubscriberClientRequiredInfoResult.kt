/*
 * Holds two booleans, hasBillingInfo and hasRequiredFields, as one immutable result.
 */
package com.weldaza.fma.feature.navigation.results

data class SubscriberClientRequiredInfoResult(
    val hasBillingInfo: Boolean,
    val hasRequiredFields: Boolean
)
