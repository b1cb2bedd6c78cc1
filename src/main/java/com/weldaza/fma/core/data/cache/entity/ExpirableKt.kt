/*
 * Checks Expirable values for staleness against the system clock.
 */
package com.weldaza.fma.core.data.cache.entity

import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Returns stale when the distance between timestamp and now, in either direction, exceeds maxAge
 * in milliseconds. For example, with maxAge 30 and SECONDS the limit is 30000 ms, so 30000 ms
 * apart is fresh and 30001 ms apart is stale.
 */
fun Expirable.isStaleWithDefaults(
    maxAge: Long = this.maxAge,
    timeUnit: TimeUnit = this.timeUnit
): Boolean = timeUnit.toMillis(maxAge) < abs(timestamp - System.currentTimeMillis())


/**
 * An empty collection is never stale.
 */
fun isAnyStale(expirables: Collection<Expirable>): Boolean =
    expirables.any { it.isStaleWithDefaults() }
