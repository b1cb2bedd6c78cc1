/*
 * Backs a migration step that checks an email and password and then creates an account. migrate
 * wraps the mapping of MigrateParams and the createAccount call in a cold flow, passes it through
 * composeWithResult and exposes it as LiveData bound to viewModelScope, while validate runs the
 * same FieldRequestValidator once per field and merges the results.
 */
package com.weldaza.fma.feature.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.composeWithResult
import com.weldaza.fma.feature.authentication.domain.AccountDetails
import com.weldaza.fma.feature.authentication.domain.ValidationError
import com.weldaza.fma.feature.authentication.domain.interactor.CreateAccount
import com.weldaza.fma.feature.authentication.domain.interactor.FieldRequestValidator
import com.weldaza.fma.feature.authentication.domain.interactor.params.FieldRequest.EmailRequest
import com.weldaza.fma.feature.authentication.domain.interactor.params.FieldRequest.PasswordRequest
import com.weldaza.fma.feature.login.param.MigrateParams
import com.weldaza.fma.feature.login.presentation.password.MigrationParamMapper
import kotlinx.coroutines.flow.flow

class MigrationStepTwoViewModel(
    private val migrationValidation: FieldRequestValidator,
    private val createAccount: CreateAccount
) :
    ViewModel() {

    fun migrate(param: MigrateParams):
            LiveData<ApiResult<AccountDetails>> {
        // Nothing inside this block runs until the returned LiveData has an active observer, and
        // each migrate call builds a separate flow, so observing two returned LiveData objects
        // calls createAccount twice.
        val flow = flow {
            val accountDetails = MigrationParamMapper.map(param)
            emit(createAccount(accountDetails))
        }

        return flow.composeWithResult().asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * Email errors always come before password errors, and an empty list means both fields passed;
     * for example, one email error and two password errors give three entries in that order.
     */
    fun validate(email: String, password: String): List<ValidationError> {
        val errorList = ArrayList<ValidationError>()
        errorList.addAll(migrationValidation.invoke(EmailRequest(email)))
        errorList.addAll(migrationValidation.invoke(PasswordRequest(password)))
        return errorList
    }
}
