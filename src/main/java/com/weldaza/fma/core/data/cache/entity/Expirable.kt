package com.weldaza.fma.core.data.cache.entity

import java.util.concurrent.TimeUnit

/**
 * Defined as an interface in order to inherit
 * from an Embedded object.
 *
 * See [isStaleWithDefaults] for how to check if stale
 */
interface Expirable {
    val timestamp: Long
    val maxAge: Long
        get() = 1L
    val timeUnit: TimeUnit
        get() = defaultTimeUnit

    companion object {
        val defaultTimeUnit: TimeUnit = TimeUnit.DAYS
    }
}
