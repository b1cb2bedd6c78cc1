/*
 * Carries one boolean, requestCCInfo, as an immutable value compared by content.
 */
package com.weldaza.fma.feature.navigation.params

data class GetSubscriberClientParam(val requestCCInfo: Boolean)
