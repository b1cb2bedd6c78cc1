/*
 * Exposes one read-write Boolean flag, isScheduleFtuShown, for callers.
 */
package com.weldaza.fma.preferences.api

interface FtuState {
    var isScheduleFtuShown: Boolean
}
