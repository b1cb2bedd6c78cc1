/*
 * Builds the app's shared objects for dependency injection: preference stores, the Room database,
 * Gson and Retrofit converters, OkHttp client builders, token parameters and the profile form
 * validator. Almost every function is a factory with no state of its own, so the injection graph
 * decides which instances are shared. Network setup is layered: provideOkHttpClientBuilder adds
 * connectivity, user-agent and logging interceptors, and provideAuthenticatedOkHttpClient then
 * wraps a builder with token handling driven by a TokenParam from one of the two token parameter
 * factories. Several stores write into the same default SharedPreferences file and are kept apart
 * only by their keys.
 */
package com.weldaza.fma.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.util.PatternsCompat
import androidx.preference.PreferenceManager
import androidx.room.Room
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.remote.model.gsonadapter.GsonParser
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import com.weldaza.fma.core.data.remote.model.xml.adapter.XmlDataAdapter
import com.weldaza.fma.data.remote.visits.ConnectivityChecker
import com.weldaza.fma.data.remote.visits.CountryProvinceService
import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import com.weldaza.fma.data.prefs.IntPreferenceStore
import com.weldaza.fma.data.prefs.LongPreferenceStore
import com.weldaza.fma.data.token.converter.TokenConverter
import com.weldaza.fma.data.token.storage.SharedPrefsTokenStorage
import com.weldaza.fma.remote.client.AnonymousTokenStrategy
import com.weldaza.fma.remote.client.AuthenticatedTokenStrategy
import com.weldaza.fma.remote.client.ConnectConfigProvider
import com.weldaza.fma.core.remote.client.interceptor.ConnectivityInterceptor
import com.weldaza.fma.core.remote.client.interceptor.LoggingInterceptor
import com.weldaza.fma.core.remote.client.interceptor.UserAgentInterceptor
import com.weldaza.fma.core.remote.client.interceptor.UserAgentProvider
import com.weldaza.fma.appointment.remote.AccessTokenProvider
import com.weldaza.fma.appointment.remote.VirtualWellnessStudioSelectionServiceImpl
import com.weldaza.fma.feature.authentication.domain.interactor.GetAnonymousToken
import com.weldaza.fma.feature.location.interactor.GetLocations
import com.weldaza.fma.feature.location.interactor.GetSelectedLocation
import com.weldaza.fma.feature.login.interactor.RefreshAccessToken
import com.weldaza.fma.feature.profile.interactor.GetGenderOptions
import com.weldaza.fma.feature.profile.interactor.GetLiabilityWaiver
import com.weldaza.fma.feature.profile.interactor.GetReferralTypes
import com.weldaza.fma.feature.profile.interactor.GetRequiredProfileFields
import com.weldaza.fma.feature.profile.interactor.LogoutUser
import com.weldaza.fma.feature.profile.interactor.ResultMapper
import com.weldaza.fma.feature.profile.presentation.BirthDateValidator
import com.weldaza.fma.feature.profile.presentation.CountryValidator
import com.weldaza.fma.feature.profile.presentation.GenderValidator
import com.weldaza.fma.feature.profile.presentation.LiabilityWaiverValidator
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.feature.profile.presentation.ProvinceValidator
import com.weldaza.fma.feature.profile.presentation.ReferralTypeValidator
import com.weldaza.fma.feature.profile.presentation.RegexValidator
import com.weldaza.fma.feature.profile.presentation.StringDisallowListValidator
import com.weldaza.fma.feature.profile.presentation.StringPresenceValidator
import com.weldaza.fma.passes.PassesService
import com.weldaza.fma.passes.api.ApiKeyRequest
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser
import com.weldaza.fma.legacy.remote.xml.parsers.TagLogger
import com.weldaza.fma.model.BaseMindBodyResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galrelor.android.util.api.oauth.service.OAuthDataService
import kotlinx.coroutines.runBlocking
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.java.KoinJavaComponent
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.weldaza.fma.core.data.remote.model.gsonadapter.ResultTypeAdapterFactory
import app.api.service.ApiClient
import sdk.platform.auth.http.okhttp.client.builder.AuthClientBuilder
import sdk.platform.auth.http.okhttp.client.builder.AuthContext
import sdk.platform.auth.http.okhttp.client.builder.interceptor.AuthInterceptor
import sdk.platform.auth.http.okhttp.client.builder.interceptor.TokenAuthenticator
import sdk.platform.auth.token.state.AuthTokenState
import shared.common.auth.client.data.token.storage.contract.ReadWriteStore
import sdk.platform.auth.token.state.param.model.store.TokenParam
import virtualwellness.core.data.service.StudioSelectionService
import app.video.tokenrefresh.TokenRefreshService
import java.time.Instant
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit

/**
 * Declared with a getter, so each read returns a new lambda; it encodes with Kotlin's
 * String.toByteArray, which uses UTF-8.
 */
val stringToBytes: (String) -> ByteArray
    get() = { text -> text.toByteArray() }

/**
 * Uses the same default preferences file that the owner id, gym id and JSON token stores below
 * also write into.
 */
fun provideDefaultPreferences(context: Context): SharedPreferences {
    return PreferenceManager.getDefaultSharedPreferences(context)
}

/**
 * Registers ResultTypeAdapterFactory once, so every object built from this Gson instance shares
 * the same adapter set.
 */
fun provideGson(): Gson {
    return GsonBuilder().registerTypeAdapterFactory(ResultTypeAdapterFactory()).create()
}

fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory {
    return GsonConverterFactory.create(gson)
}

/**
 * With fallbackToDestructiveMigration, a schema version change that has no migration path makes
 * Room drop and recreate the tables, so cached data is lost instead of the open failing.
 */
fun provideDatabase(context: Context): BmaDatabase {
    return Room.databaseBuilder(
        context,
        BmaDatabase::class.java,
        "appdatabase.db"
    ).fallbackToDestructiveMigration().build()
}

/**
 * Stores an Int under storageKey in the shared default preferences; the key must not collide with
 * any other store's key in that file, or they overwrite each other.
 */
fun provideOwnerIdStorage(
    context: Context,
    storageKey: String
): IntPreferenceStore {
    val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
    return IntPreferenceStore(sharedPrefs, storageKey)
}

/**
 * Same shared file as provideOwnerIdStorage but holds a Long, so the two must use different keys.
 */
fun provideGymIdStorage(
    context: Context,
    storageKey: String
): LongPreferenceStore {
    val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
    return LongPreferenceStore(sharedPrefs, storageKey)
}

/**
 * Builds the TokenParam for anonymous sessions: tokens live in anonymousTokenStorage and the
 * strategy gets new ones through getAnonymousToken against baseUrl.
 */
fun provideAnonymousTokenParam(
    baseUrl: HttpUrl,
    getAnonymousToken: GetAnonymousToken,
    anonymousTokenStorage: ReadWriteStore,
): TokenParam {
    val tokenStrategy = AnonymousTokenStrategy(baseUrl, getAnonymousToken)
    // Replaces a dropped token with a freshly fetched anonymous one
    val tokenDroppedListener = {
        runBlocking {
            val newToken = getAnonymousToken.invoke()
            anonymousTokenStorage.set(newToken)
        }
    }
    return TokenParam(
        anonymousTokenStorage,
        tokenStrategy,
        tokenDroppedListener,
        1L,
        TimeUnit.MINUTES,
    )
}

/**
 * Builds the TokenParam for signed-in sessions: it reads and writes passwordTokenStorage, while
 * the drop listener also writes anonymousTokenStorage so the app can keep making anonymous calls.
 */
fun provideAuthenticatedTokenParam(
    baseUrl: HttpUrl,
    getAnonymousToken: GetAnonymousToken,
    refreshAccessToken: RefreshAccessToken,
    anonymousTokenStorage: ReadWriteStore,
    passwordTokenStorage: ReadWriteStore,
): TokenParam {
    val tokenStrategy = AuthenticatedTokenStrategy(baseUrl, refreshAccessToken)
    // Logs the user out and falls back to an anonymous token
    val tokenDroppedListener = {
        runBlocking {
            // LogoutUser is resolved through Koin only when a token is dropped, not when this
            // provider runs, so the injection graph does not need LogoutUser yet when this
            // parameter is built.
            KoinJavaComponent.inject(LogoutUser::class.java).value.invoke()
            val newToken = getAnonymousToken.invoke()
            anonymousTokenStorage.set(newToken)
            // Clears the signed-in token only after the anonymous token is stored, so at no point
            // during the listener are both stores empty.
            passwordTokenStorage.set(null)
        }
    }
    return TokenParam(
        passwordTokenStorage,
        tokenStrategy,
        tokenDroppedListener,
        1L,
        TimeUnit.MINUTES,
    )
}

fun provideGsonAdapterFactory(gson: Gson): JsonParser {
    // Wraps the shared Gson in GsonParser and exposes it through the JsonParser type.
    return GsonParser(gson)
}

fun providePasswordValidator(): PasswordValidator {
    return PasswordValidator()
}

fun provideProfileEditorValidator(
    worldRegionsRepository: CountryProvinceService,
    getGenderOptions: GetGenderOptions,
    getRequiredProfileFields: GetRequiredProfileFields,
    getLiabilityWaiver: GetLiabilityWaiver,
    getReferralTypes: GetReferralTypes,
): ProfileEditorValidator {
    // Arguments are positional, so their order must match the ProfileEditorValidator constructor;
    // most field checks share getRequiredProfileFields, and ResultMapper.DefaultResultMapper comes
    // last.
    return ProfileEditorValidator(
        LiabilityWaiverValidator(getLiabilityWaiver),
        StringPresenceValidator(getRequiredProfileFields) { it.mobilePhone },
        StringPresenceValidator(getRequiredProfileFields) { it.workPhone },
        StringPresenceValidator(getRequiredProfileFields) { it.homePhone },
        CountryValidator(worldRegionsRepository),
        StringPresenceValidator(getRequiredProfileFields) { it.address },
        StringPresenceValidator(getRequiredProfileFields) { it.city },
        ProvinceValidator(getRequiredProfileFields, worldRegionsRepository),
        StringPresenceValidator(getRequiredProfileFields) { it.postalCode },
        StringPresenceValidator(getRequiredProfileFields) { it.emergencyContact },
        StringPresenceValidator(
            getRequiredProfileFields
        ) { it.emergencyContact },
        StringPresenceValidator(
            getRequiredProfileFields
        ) { it.emergencyContact },
        RegexValidator(
            getRequiredProfileFields,
            PatternsCompat.EMAIL_ADDRESS.toRegex()
        ) { it.emergencyContact },
        BirthDateValidator(
            getRequiredProfileFields,
            Instant.from(OffsetDateTime.now().minusYears(120)),
            Instant.from(OffsetDateTime.now().minusYears(13))
        ) { it.birthDate },
        GenderValidator(getRequiredProfileFields, getGenderOptions),
        ReferralTypeValidator(getRequiredProfileFields, getReferralTypes),
        StringDisallowListValidator(
            listOf("N/A"),
            getRequiredProfileFields
        ) { it.firstName },
        StringPresenceValidator(getRequiredProfileFields) { it.middleName },
        StringDisallowListValidator(
            listOf("N/A"),
            getRequiredProfileFields
        ) { it.lastName },
        ResultMapper.DefaultResultMapper()
    )
}

fun provideStudioSelectionService(
    getSelectedLocation: GetSelectedLocation,
    getWapGlobalSettings: GetLocations,
): StudioSelectionService {
    // Hands both location interactors to VirtualWellnessStudioSelectionServiceImpl, the
    // implementation returned for StudioSelectionService.
    return VirtualWellnessStudioSelectionServiceImpl(getSelectedLocation, getWapGlobalSettings)
}

fun newOkHttpClientBuilder(): OkHttpClient.Builder {
    // Returns a bare builder with no interceptors, unlike provideOkHttpClientBuilder.
    return OkHttpClient.Builder()
}

fun provideXmlDataAdapter(
    gson: Gson,
    xmlDataParser: BaseResponseParser<BaseMindBodyResponse>,
): XmlDataAdapter {
    // Combines the shared Gson with the XML response parser for BaseMindBodyResponse.
    return XmlDataAdapter(gson, xmlDataParser)
}

fun provideRetrofitBuilder(converterFactories: List<Converter.Factory>): Retrofit.Builder {
    return Retrofit.Builder().apply {
        // converterFactories() returns the builder's own mutable list, so addAll appends in list
        // order; Retrofit asks factories in that order and uses the first one that handles a type.
        this.converterFactories().addAll(converterFactories)
    }
}

fun provideAuthenticatedOkHttpClient(
    baseOkHttpClient: OkHttpClient.Builder,
    tokenParam: TokenParam,
): OkHttpClient.Builder {
    // A new AuthContext is made for each call and shared by applyAuth and AuthTokenState, so each
    // client gets its own token state that its interceptor and authenticator use together.
    val authContext = AuthContext()
    val authState = AuthTokenState(tokenParam, authContext)
    return AuthClientBuilder.applyAuth(baseOkHttpClient, authContext)
        .addInterceptor(AuthInterceptor(authState))
        .authenticator(TokenAuthenticator(authState))
}

fun provideTooltipPreferences(context: Context): SharedPreferences {
    // Keeps tooltip flags in their own named private file, apart from the default preferences.
    return getPreferences(context, "com.weldaza.willowlondon.tooltips")
}

fun provideOkHttpClientBuilder(networkMonitor: ConnectivityChecker): OkHttpClient.Builder {
    // OkHttp runs application interceptors in the order they are added, so the connectivity check
    // runs first and the logging interceptor sees the request after the user-agent interceptor has
    // run.
    return OkHttpClient.Builder()
        .addInterceptor(ConnectivityInterceptor(networkMonitor))
        .addInterceptor(UserAgentInterceptor(UserAgentProvider.userAgent()))
        .addInterceptor(LoggingInterceptor)
}

fun getPreferences(
    context: Context,
    fileName: String = "com.weldaza.willowlondon.shared"
): SharedPreferences {
    // MODE_PRIVATE limits the file to this app; calls with the same fileName get the same
    // preferences file.
    return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
}

fun provideJsonTokenStorage(
    context: Context,
    gson: Gson,
    storageKey: String
): SharedPrefsTokenStorage {
    // Token objects are turned into JSON by a TokenConverter built on the shared Gson and stored
    // under storageKey in the default preferences file.
    val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
    val tokenConverter = TokenConverter(gson)
    return SharedPrefsTokenStorage(sharedPrefs, tokenConverter, storageKey)
}

fun provideTokenRefresher(
    env: ConnectConfigProvider,
    refreshAccessToken: RefreshAccessToken
): TokenRefreshService {
    // Gives AccessTokenProvider the refresh interactor, the config provider and the path string
    // "connect/token", and exposes it as a TokenRefreshService.
    return AccessTokenProvider(refreshAccessToken, env, "connect/token")
}

fun provideTagLogger(
    baseTag: String
): TagLogger {
    // One logger per baseTag; each call builds a new TagLogger.
    return TagLogger(baseTag)
}

fun providePassesService(
    environmentManager: ConnectConfigProvider,
    context: Application,
    mbDataService: ApiClient
): PassesService {
    // The OAuth service is built on the ApiClient's request queue, and the ApiClient is also set
    // as its delegate, so both share one networking stack.
    val oAuthDataService = OAuthDataService.getInstance(
        ApiKeyRequest(environmentManager.config),
        mbDataService.getRequestQueue(),
        context
    ).also {
        // setDelegate runs on every call of this provider, so the delegate is set again whenever a
        // PassesService is built.
        it.setDelegate(mbDataService)
    }
    return PassesService(environmentManager, oAuthDataService)
}

fun provideConnectionBuilder(): ConnectionBuilder {
    // Returns AppAuth's shared default builder, which only opens connections to https URLs.
    return DefaultConnectionBuilder.INSTANCE
}

/**
 * NO_WRAP matches encoders that add no line breaks; Android's Base64.decode throws
 * IllegalArgumentException on malformed input, and this lambda does not catch it.
 */
fun provideBase64Decoder(): (String) -> ByteArray = { encoded -> android.util.Base64.decode(encoded, android.util.Base64.NO_WRAP) }
