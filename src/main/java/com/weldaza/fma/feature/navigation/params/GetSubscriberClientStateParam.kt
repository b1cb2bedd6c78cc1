/*
 * Wraps a single gym id in an immutable value compared by content.
 */
package com.weldaza.fma.feature.navigation.params

data class GetSubscriberClientStateParam(val gymId: Long)
