/*
 * Turns a list of login errors into one outcome for a downstream LoginResult collector. Any error
 * aborts collection with ValidationException, and an empty list forwards VALIDATION_SUCCESS.
 */
package com.weldaza.fma.feature.login.interactor

import com.weldaza.fma.feature.login.domain.interactor.model.LoginError
import com.weldaza.fma.feature.login.domain.interactor.model.LoginResult
import com.weldaza.fma.feature.login.validation.ValidationException
import kotlinx.coroutines.flow.FlowCollector

class ValidationResultCollector(
    private val collector: FlowCollector<LoginResult>,
    validationFlowMapper: ValidationFlowMapper
): FlowCollector<List<LoginError>> {
    override suspend fun emit(value: List<LoginError>) {
        if (value.isNotEmpty()) {
            // Thrown out of emit, this ends the surrounding collection.
            throw ValidationException(value)
        }
        collector.emit(LoginResult.VALIDATION_SUCCESS)
    }

}
