/*
 * Unchecked exception that carries only a message and no cause.
 */
package com.weldaza.fma.core.data.cache.error

class CacheException(message: String) : RuntimeException(message)
