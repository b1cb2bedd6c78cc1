package com.weldaza.fma.feature.profile.presentation

/** An active pass as the passes tab shows it: its [title], when it expires and what is left of it. */
data class ActivePassItem(val title: String, val expirationText: String, val remainingText: String)
