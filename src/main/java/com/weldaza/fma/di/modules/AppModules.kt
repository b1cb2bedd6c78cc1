package com.weldaza.fma.di.modules

import android.app.Application
import android.content.SharedPreferences
import app.api.service.ApiClient
import com.google.gson.Gson
import com.weldaza.fma.appointment.remote.GymService
import com.weldaza.fma.appointment.remote.OAuthTokenService
import com.weldaza.fma.asyncsupport.DispatcherProvider
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.feature.settings.domain.IntSetting
import com.weldaza.fma.core.feature.settings.domain.LongSetting
import com.weldaza.fma.data.owner.impl.OwnerIdProviderImpl
import com.weldaza.fma.data.owner.provider.OwnerIdProvider
import com.weldaza.fma.data.remote.visits.AccessTokenProvider
import com.weldaza.fma.data.remote.visits.AuthSession
import com.weldaza.fma.data.remote.visits.LocationRepository
import com.weldaza.fma.data.token.storage.TokenStorage
import com.weldaza.fma.di.AnonymousTokenStorageFactory
import com.weldaza.fma.di.ApiBaseUrlDefinition
import com.weldaza.fma.di.AuthRepositoryFactory
import com.weldaza.fma.di.AuthStoreFactory
import com.weldaza.fma.di.AuthUrlFactory
import com.weldaza.fma.di.AuthenticationUseCaseDefinition
import com.weldaza.fma.di.ConnectUrlFactory
import com.weldaza.fma.di.CredentialStoreFactory
import com.weldaza.fma.di.DefaultProviderDefinition
import com.weldaza.fma.di.EmptyResultFactory
import com.weldaza.fma.di.EngageBaseUrlDefinition
import com.weldaza.fma.di.EnvironmentConfigFactory
import com.weldaza.fma.di.HttpClientBuilderDefinition
import com.weldaza.fma.di.QuaternaryApiServiceFactory
import com.weldaza.fma.di.RetrofitBuilderFactory
import com.weldaza.fma.di.SecureStoreFactory
import com.weldaza.fma.di.ServiceHelperFactory
import com.weldaza.fma.di.ServiceModule
import com.weldaza.fma.di.TokenStorageFactory
import com.weldaza.fma.di.UserGatewayUrlFactory
import com.weldaza.fma.di.anonymousTokenParamQualifier
import com.weldaza.fma.di.authUrlQualifier
import com.weldaza.fma.di.baseClientQualifier
import com.weldaza.fma.di.credentialStoreQualifier
import com.weldaza.fma.di.okHttpBuilderQualifier
import com.weldaza.fma.di.primaryUrlQualifier
import com.weldaza.fma.di.provideAnonymousTokenStorage
import com.weldaza.fma.di.provideAuthenticatedOkHttpClient
import com.weldaza.fma.di.provideDatabase
import com.weldaza.fma.di.provideDefaultPreferences
import com.weldaza.fma.di.provideGson
import com.weldaza.fma.di.provideOAuthRepository
import com.weldaza.fma.di.providePasswordTokenStorage
import com.weldaza.fma.di.quaternaryUrlQualifier
import com.weldaza.fma.di.secureStoreQualifier
import com.weldaza.fma.di.userTokenParamQualifier
import com.weldaza.fma.domain.model.appinfo.PrefixedVersionName
import com.weldaza.fma.domain.model.appinfo.VersionCode
import com.weldaza.fma.feature.authentication.domain.interactor.GetAnonymousToken
import com.weldaza.fma.feature.location.interactor.GetLocations
import com.weldaza.fma.feature.location.interactor.GetSelectedGymId
import com.weldaza.fma.feature.location.interactor.GetSelectedGymInfo
import com.weldaza.fma.feature.login.interactor.RefreshAccessToken
import com.weldaza.fma.feature.navigation.NavigationBarViewModel
import com.weldaza.fma.feature.navigation.NavigationViewModel
import com.weldaza.fma.feature.navigation.SettingsViewModel
import com.weldaza.fma.feature.profile.interactor.ClearLocationData
import com.weldaza.fma.feature.splash.SplashViewModel
import com.weldaza.fma.feature.splash.ownerid.OwnerIdProcessor
import com.weldaza.fma.remote.client.AuthTokenService
import com.weldaza.fma.repository.BasicAuthorizationRepositoryImpl
import com.weldaza.fma.repository.LocationRepositoryImpl
import com.weldaza.fma.repository.PasswordAuthorizationRepositoryImpl
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import shared.common.auth.client.data.token.storage.contract.ReadWriteStore

/**
 * Settings kept on the device, the backend's environment and the app-wide services.
 */
val coreModule = module {
    single(definition = EnvironmentConfigFactory)
    single(definition = DefaultProviderDefinition)
    single(definition = EmptyResultFactory)
    single(definition = ServiceHelperFactory)
    single { provideGson() }
    single<SharedPreferences> { provideDefaultPreferences(androidContext()) }
    single { AppPreferences.getInstance(androidContext()) }
    single { DispatcherProvider() }
    single<LongSetting>(named("bma.gym_id.storage")) { providePasswordTokenStorage(androidContext(), "bma.gym_id") }
    single<IntSetting>(named("bma.owner_id.storage")) { provideAnonymousTokenStorage(androidContext(), "bma.owner_id") }
    single<OwnerIdProvider> { OwnerIdProviderImpl(get(named("bma.owner_id.storage"))) }
    single { OwnerIdProcessor(get(named("bma.owner_id.storage"))) }
    single { provideOAuthRepository(get(), androidContext() as Application, get()) }
}

/**
 * The member's and the app's tokens, and the OkHttp/Retrofit clients that carry them.
 */
val networkModule = module {
    single(ServiceModule.api(), definition = ApiBaseUrlDefinition)
    single(ServiceModule.serviceBaseUrl(), definition = ConnectUrlFactory)
    single(quaternaryUrlQualifier(), definition = EngageBaseUrlDefinition)
    single(primaryUrlQualifier(), definition = UserGatewayUrlFactory)
    single(authUrlQualifier(), definition = AuthUrlFactory)

    single<TokenStorage>(secureStoreQualifier(), definition = AnonymousTokenStorageFactory)
    single<TokenStorage>(credentialStoreQualifier(), definition = TokenStorageFactory)
    single<ReadWriteStore>(secureStoreQualifier(), definition = SecureStoreFactory)
    single<ReadWriteStore>(credentialStoreQualifier(), definition = CredentialStoreFactory)

    single<AuthTokenService> { OAuthTokenService(get(), get()) }
    single<AuthSession> { PasswordAuthorizationRepositoryImpl(get(credentialStoreQualifier()), get(), get(), get()) }
    single<AccessTokenProvider> { BasicAuthorizationRepositoryImpl(get(secureStoreQualifier()), get(), get()) }
    factory(definition = AuthenticationUseCaseDefinition)
    factory { RefreshAccessToken(get()) }
    single(anonymousTokenParamQualifier(), definition = AuthStoreFactory)
    single(userTokenParamQualifier(), definition = AuthRepositoryFactory)

    factory(baseClientQualifier(), definition = HttpClientBuilderDefinition)
    factory<OkHttpClient.Builder>(okHttpBuilderQualifier()) {
        provideAuthenticatedOkHttpClient(get(baseClientQualifier()), get(anonymousTokenParamQualifier()))
    }
    factory<OkHttpClient.Builder>(ServiceModule.userUpdateClient()) {
        provideAuthenticatedOkHttpClient(get(baseClientQualifier()), get(userTokenParamQualifier()))
    }
    factory(definition = RetrofitBuilderFactory)
    single<GymService>(definition = QuaternaryApiServiceFactory)
}

/**
 * The app's Room cache.
 */
val cacheModule = module {
    single { provideDatabase(androidContext()) }
    single { get<BmaDatabase>().wapLocationDao }
    single { get<BmaDatabase>().wapLocationInfoDao }
    single { get<BmaDatabase>().globalSettingsDao }
    single { get<BmaDatabase>().paymentMethodDao }
    single { get<BmaDatabase>().passDao }
    single { get<BmaDatabase>().favoriteWapLocationIdDao }
    single { get<BmaDatabase>().cachedPurchaseHistoryService }
}

/**
 * Studios: the owner's settings, the selected studio and its settings.
 */
val locationModule = module {
    single<LocationRepository> { LocationRepositoryImpl(get(), get(), get(), get(), PrefixedVersionName(), VersionCode()) }
    factory { GetSelectedGymId(get(named("bma.gym_id.storage"))) }
    factory { GetSelectedGymInfo(get(), get()) }
    factory { GetLocations(get(), get()) }
    factory { ClearLocationData(get(), get()) }
}

/**
 * The start and the shell.
 */
val navigationModule = module {
    viewModel { SplashViewModel(get(), get(), get()) }
    viewModel { NavigationViewModel(get()) }
    viewModel { SettingsViewModel(get(), get()) }
    viewModel { NavigationBarViewModel() }
}
