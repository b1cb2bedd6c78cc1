package com.weldaza.fma.feature.login.interactor

import com.weldaza.fma.feature.login.domain.interactor.model.LoginError
import com.weldaza.fma.feature.login.domain.interactor.model.LoginResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The [validation] results as a sign-in step: [LoginResult.VALIDATION_SUCCESS] when the form has no errors, else a
 * [com.weldaza.fma.feature.login.validation.ValidationException] that ends the sign-in.
 */
class ValidationFlowMapper(private val validation: Flow<List<LoginError>>) : Flow<LoginResult> {
    override suspend fun collect(collector: FlowCollector<LoginResult>) {
        validation.collect(ValidationResultCollector(collector, this))
    }
}
