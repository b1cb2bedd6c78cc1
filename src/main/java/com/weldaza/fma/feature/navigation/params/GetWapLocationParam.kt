/*
 * Holds one gym id as an immutable value with field-based equality and copy.
 */
package com.weldaza.fma.feature.navigation.params

data class GetWapLocationParam(val gymId: Long)
