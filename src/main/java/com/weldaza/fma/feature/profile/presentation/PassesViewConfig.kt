/*
 * Holds one flag for whether the passes view shows a buy button, with equality, hashing and text
 * done by value.
 */
package com.weldaza.fma.feature.profile.presentation

class PassesViewConfig(
    val showBuyButton: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is PassesViewConfig) && showBuyButton == other.showBuyButton
    }

    override fun hashCode(): Int {
        return if (showBuyButton) 1 else 0
    }

    override fun toString(): String {
        return "PassesViewConfig(showBuyButton=$showBuyButton)"
    }
}
