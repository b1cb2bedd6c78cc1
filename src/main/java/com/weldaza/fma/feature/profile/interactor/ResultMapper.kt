/*
 * Validates a field's state asynchronously; the default implementation accepts any field state and
 * always returns Valid.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ValidationResult

interface ResultMapper<T> {
    suspend fun validate(fieldState: FieldState<T>): ValidationResult

    class DefaultResultMapper<T> : ResultMapper<T> {
        override suspend fun validate(fieldState: FieldState<T>): ValidationResult = ValidationResult.Valid
    }

    companion object
}
