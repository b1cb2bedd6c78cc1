/*
 * Turns a server Problem into a CreateAccountError by its type string. An invalid-parameter
 * problem maps each field error, and a conflict problem maps to Conflict. Any other type becomes
 * UnknownError.
 */
package com.weldaza.fma.feature.authentication.domain.mapper

import com.weldaza.fma.core.data.remote.model.Problem
import com.weldaza.fma.feature.authentication.domain.CreateAccountError
import com.weldaza.fma.feature.authentication.domain.ValidationError

internal fun Problem.toCreateAccountError(): CreateAccountError {
    return when (this.type) {
        "invalid-parameter" -> {
            // Without per-field details, the problem's detail, or an empty string, becomes a
            // single CustomMessage.
            CreateAccountError.InvalidParameters(
                invalidParameters?.map { it.toDomain() } ?: listOf(ValidationError.CustomMessage(this.detail ?: "")),
            )
        }
        "conflict" -> CreateAccountError.Conflict
        else -> CreateAccountError.UnknownError
    }
}
