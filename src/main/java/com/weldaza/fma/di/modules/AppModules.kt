/*
 * Declares the app's Koin modules: device settings, backend URLs and tokens, the OkHttp and
 * Retrofit clients, the Room cache, and the studio, client, navigation, member and video features.
 * Koin keys each definition by its type plus an optional qualifier. Each get() inside a definition
 * looks up another definition by that key when the instance is first built, so lookups cross
 * module boundaries. For example, locationModule reads coreModule's gym-id storage, and
 * userModule's LogoutUser reads coreModule's qualified preferences. All these modules must be
 * loaded into one container before the first lookup that needs them. Singles are shared for the
 * container's life, factories are rebuilt on every request, and viewModel entries live per
 * ViewModelStoreOwner.
 */
package com.weldaza.fma.di.modules

import android.app.Application
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import app.api.service.ApiClient
import app.api.service.AuthSession as ConnectSession
import com.galrelor.connect.utils.VolleyErrorParser
import com.google.gson.Gson
import com.weldaza.fma.appointment.remote.ClientServiceImpl
import com.weldaza.fma.appointment.remote.GymService
import com.weldaza.fma.appointment.remote.OAuthTokenService
import com.weldaza.fma.appointment.remote.VolleyLocationRepository
import com.weldaza.fma.appointment.remote.WorldRegionService
import com.weldaza.fma.asyncsupport.DispatcherProvider
import com.weldaza.fma.booking.ClientLoginTask
import com.weldaza.fma.booking.LocationInfoLoader
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.InMemorySiteRequirementCache
import com.weldaza.fma.core.data.cache.SiteRequirementCache
import com.weldaza.fma.core.feature.settings.domain.IntSetting
import com.weldaza.fma.core.feature.settings.domain.LongSetting
import com.weldaza.fma.data.owner.impl.OwnerIdProviderImpl
import com.weldaza.fma.data.owner.provider.OwnerIdProvider
import com.weldaza.fma.data.remote.visits.AccessTokenProvider
import com.weldaza.fma.data.remote.visits.AuthSession
import com.weldaza.fma.data.remote.visits.CountryProvinceService
import com.weldaza.fma.data.remote.visits.ItemProvider
import com.weldaza.fma.data.remote.visits.LocationRepository
import com.weldaza.fma.data.remote.visits.SavedIdStore
import com.weldaza.fma.data.remote.visits.SiteDataSource
import com.weldaza.fma.data.remote.visits.StatusCheck
import com.weldaza.fma.data.remote.visits.StudioRepository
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
import com.weldaza.fma.di.SecondaryApiServiceFactory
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
import com.weldaza.fma.di.provideAuthenticatedOkHttpClient
import com.weldaza.fma.di.provideDatabase
import com.weldaza.fma.di.provideDefaultPreferences
import com.weldaza.fma.di.provideGson
import com.weldaza.fma.di.provideGymIdStorage
import com.weldaza.fma.di.provideOwnerIdStorage
import com.weldaza.fma.di.providePassesService
import com.weldaza.fma.di.provideProfileEditorValidator
import com.weldaza.fma.di.quaternaryUrlQualifier
import com.weldaza.fma.di.secureStoreQualifier
import com.weldaza.fma.di.userTokenParamQualifier
import com.weldaza.fma.domain.model.appinfo.PrefixedVersionName
import com.weldaza.fma.domain.model.appinfo.VersionCode
import com.weldaza.fma.feature.authentication.domain.interactor.GetAnonymousToken
import com.weldaza.fma.feature.book.interactor.CoreLocationCheck
import com.weldaza.fma.feature.book.interactor.GetClientHasCardOnFile
import com.weldaza.fma.feature.location.interactor.GetLocations
import com.weldaza.fma.feature.location.interactor.GetSelectedGymId
import com.weldaza.fma.feature.location.interactor.GetSelectedGymInfo
import com.weldaza.fma.feature.location.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.login.interactor.RefreshAccessToken
import com.weldaza.fma.feature.navigation.NavigationBarViewModel
import com.weldaza.fma.feature.navigation.NavigationViewModel
import com.weldaza.fma.feature.navigation.SettingsViewModel
import com.weldaza.fma.feature.navigation.domain.interactor.GetClient
import com.weldaza.fma.feature.navigation.domain.interactor.GetLocationList
import com.weldaza.fma.feature.navigation.domain.interactor.GetQuickPickerLocations
import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberClientHasRequiredInfo
import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberClientState
import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberLocationInfo
import com.weldaza.fma.feature.navigation.domain.interactor.GetWapLocationInfo
import com.weldaza.fma.feature.navigation.domain.interactor.SelectGym
import com.weldaza.fma.feature.navigation.domain.interactor.UpdateLocationFavoriteStatus
import com.weldaza.fma.feature.profile.interactor.ClearLocationData
import com.weldaza.fma.feature.profile.interactor.GetClientInformation
import com.weldaza.fma.feature.profile.interactor.GetClientProfile
import com.weldaza.fma.feature.profile.interactor.GetFallbackGenderOption
import com.weldaza.fma.feature.profile.interactor.GetGenderOptions
import com.weldaza.fma.feature.profile.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.interactor.GetLiabilityWaiver
import com.weldaza.fma.feature.profile.interactor.GetReferralTypes
import com.weldaza.fma.feature.profile.interactor.GetRequiredProfileFields
import com.weldaza.fma.feature.profile.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.profile.interactor.GetUserRegion
import com.weldaza.fma.feature.splash.SplashViewModel
import com.weldaza.fma.feature.splash.ownerid.OwnerIdProcessor
import com.weldaza.fma.remote.client.AuthTokenService
import com.weldaza.fma.remote.client.ClientDataSource
import com.weldaza.fma.remote.client.ClientLookup
import com.weldaza.fma.remote.client.ListItemDataSource
import com.weldaza.fma.remote.client.RemoteClientDataSource
import com.weldaza.fma.repository.BasicAuthorizationRepositoryImpl
import com.weldaza.fma.repository.BillingInfoRequiredRepositoryImpl
import com.weldaza.fma.repository.FavoriteLocationIdRepositoryImpl
import com.weldaza.fma.repository.GenderOptionsRepositoryImpl
import com.weldaza.fma.repository.LocationRepositoryImpl
import com.weldaza.fma.repository.PasswordAuthorizationRepositoryImpl
import com.weldaza.fma.repository.ProfileConfigurationRepositoryImpl
import com.weldaza.fma.repository.SubscriberClientRepositoryImpl
import com.weldaza.fma.repository.WorldRegionsRepositoryImpl
import com.weldaza.fma.views.fragments.dialogs.viewmodels.QuickPickerViewModel
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import shared.common.auth.client.data.token.storage.contract.ReadWriteStore
import app.api.service.UserService
import app.download.di.VideoProviders
import app.download.di.createVideoModule
import app.video.domain.ReferenceDataRepository
import app.video.flow.ReferenceDataRepositoryImpl
import app.video.flow.VirtualWellnessRepositoryImpl
import app.video.model.VirtualWellnessRepository
import com.galrelor.videoplayer.data.cache.VirtualWellnessDatabase
import com.weldaza.fma.appointment.remote.RemoteUserRepository
import com.weldaza.fma.data.remote.visits.UserRepository
import com.weldaza.fma.di.LocationRepositoryDefinition
import com.weldaza.fma.di.LocationSessionDefinition
import com.weldaza.fma.di.LoginSessionDefinition
import com.weldaza.fma.di.ReferenceDataDefinition
import com.weldaza.fma.di.ServiceDefinition
import com.weldaza.fma.di.VirtualWellnessUrlDefinition
import com.weldaza.fma.di.getPreferences
import com.weldaza.fma.feature.navigation.MoreViewModel
import com.weldaza.fma.feature.navigation.domain.interactor.GetAccessToken
import com.weldaza.fma.feature.navigation.domain.interactor.GetLocationMode
import com.weldaza.fma.feature.navigation.domain.interactor.GetMoreTabItems
import com.weldaza.fma.feature.navigation.domain.interactor.GetMoreUserState
import com.weldaza.fma.feature.navigation.domain.interactor.GetSiteLocationId
import com.weldaza.fma.feature.profile.interactor.GetUserInformation
import com.weldaza.fma.feature.profile.interactor.LogoutUser
import com.weldaza.fma.feature.profile.interactor.PurgePaymentMethods
import com.weldaza.fma.geofence.GeofenceEngager
import com.weldaza.fma.remote.client.UserSiteDataSource
import com.weldaza.fma.repository.UserRepositoryImpl

/**
 * Settings kept on the device, the backend's environment and the app-wide services.
 */
val coreModule = module {
    // Each definition object here supplies its own lambda, so the type it is registered under is
    // that lambda's return type, and callers must ask for exactly that type.
    single(definition = EnvironmentConfigFactory)
    single(definition = DefaultProviderDefinition)
    single(definition = EmptyResultFactory)
    single(definition = ServiceHelperFactory)
    single { provideGson() }
    // This is the unqualified SharedPreferences, so every bare get<SharedPreferences>() resolves
    // here. The qualified one at the end of this module is reached only by naming
    // ServiceModule.preferences(), as LogoutUser does.
    single<SharedPreferences> { provideDefaultPreferences(androidContext()) }
    single { AppPreferences.getInstance(androidContext()) }
    single { DispatcherProvider() }
    // The qualifier string is written out instead of coming from a shared function, so it must
    // match character for character at every lookup: GetSelectedGymId and SelectGym in
    // locationModule. A mismatch fails only when that lookup first runs.
    single<LongSetting>(named("bma.gym_id.storage")) { provideGymIdStorage(androidContext(), "bma.gym_id") }
    // The same rule applies to this owner-id qualifier, which the two lines below repeat by hand.
    single<IntSetting>(named("bma.owner_id.storage")) { provideOwnerIdStorage(androidContext(), "bma.owner_id") }
    // OwnerIdProviderImpl and OwnerIdProcessor both resolve the same IntSetting single, so they
    // share one storage instance.
    single<OwnerIdProvider> { OwnerIdProviderImpl(get(named("bma.owner_id.storage"))) }
    single { OwnerIdProcessor(get(named("bma.owner_id.storage"))) }
    // The cast requires the context given to androidContext() to be the Application itself. Any
    // other Context makes this single throw ClassCastException when it is first built.
    single { providePassesService(get(), androidContext() as Application, get()) }
    single<SharedPreferences>(ServiceModule.preferences()) { getPreferences(androidContext()) }
}

/**
 * The member's and the app's tokens, and the OkHttp/Retrofit clients that carry them.
 */
val networkModule = module {
    // ServiceModule.api() returns the same named qualifier as tertiaryUrlQualifier(), and
    // serviceBaseUrl() the same as secondaryUrlQualifier(). Lookups through either function
    // therefore reach these two definitions.
    single(ServiceModule.api(), definition = ApiBaseUrlDefinition)
    single(ServiceModule.serviceBaseUrl(), definition = ConnectUrlFactory)
    single(quaternaryUrlQualifier(), definition = EngageBaseUrlDefinition)
    single(primaryUrlQualifier(), definition = UserGatewayUrlFactory)
    single(authUrlQualifier(), definition = AuthUrlFactory)

    // TokenStorage and ReadWriteStore are each registered under both store qualifiers. Koin keys
    // on type and qualifier together, so the pairs do not clash, but every lookup must supply the
    // right qualifier for its type.
    single<TokenStorage>(secureStoreQualifier(), definition = AnonymousTokenStorageFactory)
    single<TokenStorage>(credentialStoreQualifier(), definition = TokenStorageFactory)
    single<ReadWriteStore>(secureStoreQualifier(), definition = SecureStoreFactory)
    single<ReadWriteStore>(credentialStoreQualifier(), definition = CredentialStoreFactory)

    single<AuthTokenService> { OAuthTokenService(get(), get()) }
    // The member's session reads the ReadWriteStore under the credential qualifier, while the
    // provider on the next line reads the one under the secure-store qualifier. Swapping the
    // qualifiers would hand each one the other's store.
    single<AuthSession> { PasswordAuthorizationRepositoryImpl(get(credentialStoreQualifier()), get(), get(), get()) }
    single<AccessTokenProvider> { BasicAuthorizationRepositoryImpl(get(secureStoreQualifier()), get(), get()) }
    factory(definition = AuthenticationUseCaseDefinition)
    factory { RefreshAccessToken(get()) }
    // These two token parameters feed the two authenticated builders below, which ask for them by
    // the same qualifiers.
    single(anonymousTokenParamQualifier(), definition = AuthStoreFactory)
    single(userTokenParamQualifier(), definition = AuthRepositoryFactory)

    // This is a factory, so the definition runs again on every request. The anonymous and member
    // builders below each pull their own base builder before wrapping it with a token parameter.
    factory(baseClientQualifier(), definition = HttpClientBuilderDefinition)
    // This builder is registered under okHttpBuilderQualifier(), which
    // ServiceModule.defaultClient() and tertiaryBuilderQualifier() also return. All three
    // therefore resolve to this anonymous-token builder.
    factory<OkHttpClient.Builder>(okHttpBuilderQualifier()) {
        provideAuthenticatedOkHttpClient(get(baseClientQualifier()), get(anonymousTokenParamQualifier()))
    }
    // This uses the same base builder but wraps it with the member's token parameter. It is
    // reached only through ServiceModule.userUpdateClient().
    factory<OkHttpClient.Builder>(ServiceModule.userUpdateClient()) {
        provideAuthenticatedOkHttpClient(get(baseClientQualifier()), get(userTokenParamQualifier()))
    }
    factory(definition = RetrofitBuilderFactory)
    single<GymService>(definition = QuaternaryApiServiceFactory)
    single<WorldRegionService>(definition = SecondaryApiServiceFactory)
    single<ClientLookup> { ClientServiceImpl() }
    // Both data sources take static instances from getInstance() instead of the container.
    // ConnectSession is an import alias for app.api.service.AuthSession, needed because
    // AuthSession already names the visits session type in this file.
    single<ClientDataSource> { RemoteClientDataSource(ConnectSession.getInstance()) }
    single<ListItemDataSource> { VolleyLocationRepository(ApiClient.getInstance().siteService) }
    single { VolleyErrorParser() }

    // Unlike the lines above, this asks the container for ApiClient, so an ApiClient definition
    // must be loaded. Because this is a single, userService is read once and then kept.
    single<UserService> { get<ApiClient>().userService }
    single<UserSiteDataSource> { RemoteUserRepository(get()) }
    single(definition = ServiceDefinition)
    single(definition = LoginSessionDefinition)
}

/**
 * The app's Room cache.
 */
val cacheModule = module {
    // Every DAO below is looked up with get<BmaDatabase>(), so this single must be registered with
    // BmaDatabase as its type. Each DAO is read from the database once and then shared.
    single { provideDatabase(androidContext()) }
    single { get<BmaDatabase>().wapLocationDao }
    single { get<BmaDatabase>().wapLocationInfoDao }
    single { get<BmaDatabase>().globalSettingsDao }
    single { get<BmaDatabase>().paymentMethodDao }
    single { get<BmaDatabase>().passDao }
    single { get<BmaDatabase>().favoriteWapLocationIdDao }
    single { get<BmaDatabase>().cachedPurchaseHistoryService }
    single { get<BmaDatabase>().genderOptionsDao }
    single { get<BmaDatabase>().countryDao }
    single { get<BmaDatabase>().provinceDao }
    single { get<BmaDatabase>().userDao }
}

/**
 * Studios: the owner's settings, the selected studio and its settings.
 */
val locationModule = module {
    // PrefixedVersionName and VersionCode are constructed directly here rather than resolved from
    // the container.
    single<LocationRepository> { LocationRepositoryImpl(get(), get(), get(), get(), PrefixedVersionName(), VersionCode()) }
    // This reads the gym-id LongSetting single from coreModule. SelectGym below resolves the same
    // instance through the same qualifier string.
    factory { GetSelectedGymId(get(named("bma.gym_id.storage"))) }
    factory { GetSelectedGymInfo(get(), get()) }
    factory { GetLocations(get(), get()) }
    factory { ClearLocationData(get(), get()) }

    single<SavedIdStore> { FavoriteLocationIdRepositoryImpl(get()) }
    factory(definition = LocationRepositoryDefinition)
    factory { GetLocationList(get(), get()) }
    factory { GetQuickPickerLocations(get(), get(), get(), get()) }
    factory { UpdateLocationFavoriteStatus(get(), get()) }
    // Each loader gets a new Handler on the main looper, so whatever the loader posts through it
    // runs on the main thread.
    factory { LocationInfoLoader(get(), Handler(Looper.getMainLooper())) }
    factory { GetWapLocationInfo(get()) }
    factory { GetSubscriberLocationInfo(get()) }
    factory { GetGymSettings(get()) }
    factory { GetUserLoginStatus(get()) }
    // The second constructor argument is null for every instance built here.
    factory { ClientLoginTask(get(), null) }
    factory { GetClient(get()) }
    factory { GetSubscriberClientState(get(), get(), get(), get(), get(), get(), get()) }
    factory { SelectGym(get(), get(), get(), get(named("bma.gym_id.storage"))) }
    // A viewModel definition gives one instance per ViewModelStoreOwner that survives
    // configuration changes, rather than a new one per request.
    viewModel { QuickPickerViewModel(get(), get(), get()) }
}

/**
 * The member's client record at the selected studio: its profile, the fields and card the studio requires.
 */
val clientModule = module {
    single<StatusCheck> { BillingInfoRequiredRepositoryImpl() }
    single<StudioRepository> { SubscriberClientRepositoryImpl(get(), get()) }
    single<CountryProvinceService> { WorldRegionsRepositoryImpl(get(), get(), get()) }
    single<ItemProvider> { GenderOptionsRepositoryImpl(get(), get()) }
    // This is a single, so every consumer of SiteRequirementCache shares one instance for the life
    // of the container.
    single<SiteRequirementCache> { InMemorySiteRequirementCache() }
    single<SiteDataSource> { ProfileConfigurationRepositoryImpl(get(), get()) }
    factory { GetSelectedLocationSubscriberId(get()) }
    factory { GetClientInformation(get(), get(), get()) }
    factory { GetRequiredProfileFields(get(), get()) }
    factory { GetLiabilityWaiver(get(), get()) }
    factory { GetReferralTypes(get(), get(), get()) }
    factory { GetFallbackGenderOption(get()) }
    factory { GetGenderOptions(get(), get(), get(), get(), get()) }
    factory { GetUserRegion(get(), get(), get()) }
    factory { GetClientProfile(get(), get(), get(), get()) }
    factory { provideProfileEditorValidator(get(), get(), get(), get(), get()) }
    factory { CoreLocationCheck(get()) }
    factory { GetClientHasCardOnFile(get(), get()) }
    factory { GetSubscriberClientHasRequiredInfo(get(), get(), get(), get()) }
}

/**
 * The start and the shell.
 */
val navigationModule = module {
    viewModel { SplashViewModel(get(), get(), get()) }
    viewModel { NavigationViewModel(get()) }
    viewModel { SettingsViewModel(get(), get()) }
    viewModel { NavigationBarViewModel() }
    factory { GetLocationMode(get(), get()) }
    factory { GetAccessToken(get()) }
    // This mixes a container lookup of ApiClient, which must be registered, with the static
    // AuthSession.getInstance(). The full name is written out because plain AuthSession means the
    // visits session type in this file.
    factory { GetSiteLocationId(get(), get<ApiClient>().siteService, app.api.service.AuthSession.getInstance()) }
    factory { GetMoreTabItems(get(), get(), get(), get(), get()) }
    factory { GetMoreUserState(get(), get(), get(), get()) }
    viewModel { MoreViewModel(get(), get(), get(), get()) }
}

/**
 * The member: their account and session, and signing out.
 */
val userModule = module {
    single<UserRepository> { UserRepositoryImpl(get(), get(), get(), get(), get()) }
    factory { GetUserInformation(get(), get(), get()) }
    factory { GeofenceEngager(androidContext()) }
    factory { PurgePaymentMethods(get(), get()) }
    // The ten arguments are resolved by type in constructor order. Only the fifth is qualified,
    // which makes it take the ServiceModule.preferences() SharedPreferences rather than
    // coreModule's unqualified default.
    factory { LogoutUser(get(), get(), get(), get(), get(ServiceModule.preferences()), get(), get(), get(), get(), get()) }
}

/**
 * On-demand videos: the video library's clients (on the member's token) and its cache.
 */
val videoModules = module {
    // The video library gets its own base builder, from the same definition as the app's but
    // registered under the library's name so the two resolve independently. The + after this block
    // joins this module with the library's module, built on the credential-store qualifier, into a
    // list of modules. videoModules is therefore loaded as a list.
    factory(named("com.galrelor.videoplayer.okhttpclient.base"), definition = HttpClientBuilderDefinition)
    single(named("com.galrelor.videoplayer.virtualWellness.baseUrl"), definition = VirtualWellnessUrlDefinition)
    single(named("com.galrelor.videoplayer.referenceData.baseUrl"), definition = ReferenceDataDefinition)
    single(definition = LocationSessionDefinition)
    // The video DAOs below are read once from this database single, looked up by type.
    single { VideoProviders.createVideoDatabase(androidContext()) }
    single { get<VirtualWellnessDatabase>().cacheVideoDao() }
    single { get<VirtualWellnessDatabase>().cacheVideoStateDao() }
    single { get<VirtualWellnessDatabase>().cacheStudioCategoryDao() }
    single { get<VirtualWellnessDatabase>().cacheCategoryDao() }
    single { get<VirtualWellnessDatabase>().cacheDifficultyDao() }
    single<ReferenceDataRepository> { ReferenceDataRepositoryImpl(get(), get(), get()) }
    single<VirtualWellnessRepository> { VirtualWellnessRepositoryImpl(get(), get(), get(), get(), get(), get()) }
} + createVideoModule(credentialStoreQualifier())
