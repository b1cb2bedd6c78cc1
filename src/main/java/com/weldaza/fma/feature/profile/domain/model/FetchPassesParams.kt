package com.weldaza.fma.feature.profile.domain.model

/** Asks for the member's passes; [forceRefresh] loads them from the backend instead of the app's cache. */
data class FetchPassesParams(val forceRefresh: Boolean = false)
