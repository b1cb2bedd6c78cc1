/*
 * Registers with Koin what account creation and legacy-account migration need. The user API is one
 * shared instance. The validators and interactors are new instances on each request. Three view
 * models are bound to their screens. Each get() is filled by parameter type from the loaded
 * modules, so every constructor argument must have a binding somewhere.
 */
package com.weldaza.fma.di.modules

import com.weldaza.fma.appointment.remote.UserApi
import com.weldaza.fma.di.ApiServiceDefinition
import com.weldaza.fma.di.AuthenticationViewModelFactory
import com.weldaza.fma.di.LoginDataSourceFactory
import com.weldaza.fma.di.PasswordPolicyFactory
import com.weldaza.fma.di.PasswordValidatorDefinition
import com.weldaza.fma.feature.authentication.domain.interactor.AllFieldsValidator
import com.weldaza.fma.feature.authentication.domain.interactor.CreateAccount
import com.weldaza.fma.feature.authentication.domain.interactor.DoesUserExists
import com.weldaza.fma.feature.authentication.domain.interactor.EmailValidator
import com.weldaza.fma.feature.login.CountriesViewModel
import com.weldaza.fma.feature.login.MigrationStepTwoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Creating an account (the e-mail check, the form's checks, the user gateway's new user, the countries) and migrating
 * a legacy account to one.
 */
val createAccountModule = module {
    // single keeps one UserApi for the app's lifetime, so every interactor that asks for it shares
    // the same client.
    single<UserApi>(definition = ApiServiceDefinition)
    factory { DoesUserExists(get()) }
    // Koin resolves these three get() calls only when CreateAccount is first requested, so a
    // missing binding fails then, not at startup.
    factory { CreateAccount(get(), get(), get()) }
    factory { EmailValidator() }
    factory(definition = PasswordValidatorDefinition)
    factory { AllFieldsValidator(get()) }
    factory(definition = PasswordPolicyFactory)
    factory(definition = LoginDataSourceFactory)
    viewModel(definition = AuthenticationViewModelFactory)
    viewModel { CountriesViewModel(get(), get()) }
    viewModel { MigrationStepTwoViewModel(get(), get()) }
}
