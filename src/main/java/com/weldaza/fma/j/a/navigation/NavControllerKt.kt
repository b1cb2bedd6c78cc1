/*
 * Gets the top-level destination IDs from the controller's current navigation graph.
 */
package com.weldaza.fma.j.a.navigation

import androidx.navigation.NavController

fun NavController.topLevelDestinations(): Set<Int> {
  return graph.topLevelDestinations()
}
