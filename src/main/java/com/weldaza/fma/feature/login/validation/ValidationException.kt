/*
 * Signals failed login validation and keeps the errors private; ValidationResultCollector throws
 * it only for a non-empty list.
 */
package com.weldaza.fma.feature.login.validation

import com.weldaza.fma.core.feature.error.model.AppException
import com.weldaza.fma.feature.login.domain.interactor.model.LoginError

class ValidationException(
    private val validationResults: List<LoginError>
) : AppException()
