/*
 * Merges two validation results, keeping the first failure as primary and adding later failures as
 * extra reasons.
 */
package com.weldaza.fma.feature.profile.presentation

operator fun ValidationResult.plus(other: ValidationResult): ValidationResult {
    return if (this is ValidationResult.Invalid) {
        if (other is ValidationResult.Invalid) {
            copy(additionalReasons = this.additionalReasons + other.allReasons)
        } else {
            this
        }
    } else {
        // A Valid left side contributes nothing, so the right side is returned as is.
        other
    }
}
