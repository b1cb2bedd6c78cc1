/*
 * Checks login credentials for blank fields, looking only at the field named by the credentials'
 * subject, and returns the matching presence errors. FORM checks both fields by joining the
 * username and password results. A valid input gives an empty list, and so does null.
 */
package com.weldaza.fma.feature.login.interactor

import androidx.annotation.VisibleForTesting
import com.weldaza.fma.model2.Transformer
import com.weldaza.fma.feature.login.domain.interactor.model.LoginError
import com.weldaza.fma.feature.login.param.LoginCredentials
import com.weldaza.fma.feature.login.param.LoginSubject

class LoginValidator : Transformer<LoginCredentials, List<LoginError>> {
    /**
     * Null credentials return an empty list, the same result as input that passes every check.
     */
    override fun invoke(param: LoginCredentials?): List<LoginError> =
        param?.let {
            when (it.subject) {
                LoginSubject.USERNAME -> validateUsername(it)
                LoginSubject.PASSWORD -> validatePassword(it)
                LoginSubject.FORM -> validateForm(it)
            }
        } ?: emptyList()

    @VisibleForTesting
    fun validateForm(param: LoginCredentials): List<LoginError> {
        // Username errors come before password errors. If both fields are blank, the result is
        // [ERROR_USERNAME_PRESENCE, ERROR_PASSWORD_PRESENCE].
        return mutableListOf<LoginError>().apply {
            addAll(validateUsername(param))
            addAll(validatePassword(param))
        }.toList()
    }

    @VisibleForTesting
    fun validatePassword(param: LoginCredentials): List<LoginError> {
        return listOfNotNull(
            checkPasswordPresence(param.password)
        )
    }

    @VisibleForTesting
    fun validateUsername(param: LoginCredentials): List<LoginError> {
        return listOfNotNull(
            checkUsernamePresence(param.username)
        )
    }

    /**
     * isBlank treats whitespace the same as empty, so "  " yields ERROR_PASSWORD_PRESENCE. A null
     * result is dropped by listOfNotNull in the caller.
     */
    private fun checkPasswordPresence(password: String) = if (password.isBlank()) {
        LoginError.ERROR_PASSWORD_PRESENCE
    } else {
        null
    }

    private fun checkUsernamePresence(userName: String) = if (userName.isBlank()) {
        LoginError.ERROR_USERNAME_PRESENCE
    } else {
        null
    }
}
