package com.weldaza.fma.feature.profile.presentation

/**
 * Represents the outcome of a form or field validation operation.
 *
 * This sealed class is used to communicate whether a value passed validation
 * and, if not, to provide details about why it failed.
 */
sealed class ValidationResult {
    /**
     * Indicates that the value passed validation successfully.
     */
    object Valid : ValidationResult()

    /**
     * Indicates that the value failed validation, with a reason describing the issue.
     *
     * @property reason A [ProfileEditorValidator.ValidationState] describing the reason for invalidation.
     */
    data class Invalid(
        val reason: ProfileEditorValidator.ValidationState,
        val additionalReasons: List<ProfileEditorValidator.ValidationState> = emptyList()
    ) : ValidationResult() {
        val allReasons: List<ProfileEditorValidator.ValidationState> =
            listOf(reason) + additionalReasons
    }
}
