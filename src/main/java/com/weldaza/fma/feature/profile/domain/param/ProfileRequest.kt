package com.weldaza.fma.feature.profile.domain.param

/**
 * Asks for the member's profile; [force] loads it from the network instead of the cache.
 */
data class ProfileRequest(val force: Boolean) {
    fun shouldLoad(): Boolean = force
}
