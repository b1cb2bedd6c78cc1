package com.weldaza.fma.di.modules

import com.weldaza.fma.data.remote.visits.UrlResolver
import com.weldaza.fma.di.AuthenticationGatewayFactory
import com.weldaza.fma.di.LoginProfileFactory
import com.weldaza.fma.di.LoginScreenFactory
import com.weldaza.fma.di.LoginStateFactory
import com.weldaza.fma.di.PrimaryApiServiceFactory
import com.weldaza.fma.feature.login.interactor.RequestVerificationEmailSent
import com.weldaza.fma.feature.login.interactor.SubmitLogin
import com.weldaza.fma.feature.login.interactor.SubmitLoginInteractor
import com.weldaza.fma.repository.UserGatewayRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Signing in with e-mail and password: the form's checks, the sign-in and what is stored after it, the forgot-password
 * address and the verification e-mail sent again through the user gateway.
 */
val loginModule = module {
    factory(definition = LoginStateFactory)
    factory { SubmitLogin(get()) }
    factory { SubmitLoginInteractor(get(), get(), get()) }
    factory(definition = LoginProfileFactory)
    single(definition = PrimaryApiServiceFactory)
    single<UrlResolver> { UserGatewayRepositoryImpl(get()) }
    factory { RequestVerificationEmailSent(get(), get()) }
    factory(definition = AuthenticationGatewayFactory)
    viewModel(definition = LoginScreenFactory)
}
