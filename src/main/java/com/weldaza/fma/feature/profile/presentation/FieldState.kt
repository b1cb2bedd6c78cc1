/*
 * Wraps a profile field value with its editing stage: original, unset, pending, or validated with
 * a ValidationResult. Helpers read the value only when it is set, and report the validation
 * outcome.
 */
package com.weldaza.fma.feature.profile.presentation

sealed class FieldState<out T>(open val value: T) {
    data class Original<out T>(override val value: T) : FieldState<T>(value)

    data class Unset<out T>(override val value: T) : FieldState<T>(value)

    data class Pending<out T>(override val value: T) : FieldState<T>(value)

    data class Validated<out T>(override val value: T, val result: ValidationResult) : FieldState<T>(value)

    fun asValidated() = this as? Validated<T>

    /**
     * Returns null unless this is Validated with an Invalid result; only then does block receive
     * the invalid reason, so both Valid and unvalidated states give null.
     */
    fun <R> mapValidated(block: (ProfileEditorValidator.ValidationState) -> R) =
        (this as? Validated)
            ?.takeIf { it.result is ValidationResult.Invalid }
            ?.let { block((it.result as ValidationResult.Invalid).reason) }

    fun hasValidResult() = (asValidated()?.result is ValidationResult.Valid)

    val valueIfSet: T? get() = if (this is Unset) null else value

    val isEmpty: Boolean get() = this is Unset

    val isLoaded: Boolean get() = this !is Unset

    val hasInvalidResult: Boolean get() = asValidated()?.result is ValidationResult.Invalid
}
