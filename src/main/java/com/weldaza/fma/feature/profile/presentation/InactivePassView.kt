/*
 * Holds a pass name together with the text of its reason.
 */
package com.weldaza.fma.feature.profile.presentation

data class InactivePassView(
    val name: String,
    val reason: String
)
