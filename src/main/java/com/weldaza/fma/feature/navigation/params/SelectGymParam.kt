/*
 * Wraps the gym id to select in a single immutable value.
 */
package com.weldaza.fma.feature.navigation.params

data class SelectGymParam(val gymId: Long)
