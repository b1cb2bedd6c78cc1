/*
 * Collects the start-destination IDs of this graph and its direct child graphs, without
 * duplicates.
 */
package com.weldaza.fma.j.a.navigation

import androidx.navigation.NavGraph

fun NavGraph.topLevelDestinations(): Set<Int> {
  return filterIsInstance<NavGraph>()
      .map(NavGraph::getStartDestination)
      .toMutableSet()
      .apply {
        add(startDestination)
      }
}
