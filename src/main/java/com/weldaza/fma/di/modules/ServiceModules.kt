package com.weldaza.fma.di.modules

import android.content.Context
import androidx.preference.PreferenceManager
import app.api.service.ApiClient
import com.galrelor.android.util.api.oauth.service.OAuthDataService
import com.google.gson.Gson
import com.weldaza.fma.core.feature.settings.domain.LongSetting
import com.weldaza.fma.data.prefs.LongPreferenceStore
import com.weldaza.fma.data.token.converter.TokenConverter
import com.weldaza.fma.data.token.storage.SharedPrefsTokenStorage
import com.weldaza.fma.data.token.storage.TokenStorage
import com.weldaza.fma.di.DefaultProviderDefinition
import com.weldaza.fma.di.EnvironmentConfigFactory
import com.weldaza.fma.passes.PassesService
import com.weldaza.fma.passes.api.ApiKeyRequest
import com.weldaza.fma.remote.client.ConnectConfigProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import shared.common.auth.client.data.token.storage.contract.ReadWriteStore

/**
 * The backend's environment and the member's session: tokens and the services that carry them.
 */
val sessionModule = module {
    single(definition = EnvironmentConfigFactory)
    single(definition = DefaultProviderDefinition)
    single<LongSetting>(named("bma.gym_id.storage")) {
        LongPreferenceStore(PreferenceManager.getDefaultSharedPreferences(androidContext()), "bma.gym_id")
    }
    // Until di/Providers.kt is in the build: what its provideJsonTokenStorage and provideOAuthRepository make.
    single<TokenStorage>(named("bma.user.storage")) { tokenStorage(androidContext(), "token_key") } bind ReadWriteStore::class
    single<TokenStorage>(named("bma.anonymous.storage")) { tokenStorage(androidContext(), "anonymous_token_key") } bind ReadWriteStore::class
    single {
        val dataService = OAuthDataService.getInstance(
            ApiKeyRequest(get<ConnectConfigProvider>().config), ApiClient.getInstance().requestQueue, androidContext()
        ).also { it.setDelegate(ApiClient.getInstance()) }
        PassesService(get(), dataService)
    }
}

private fun tokenStorage(context: Context, key: String): TokenStorage =
    SharedPrefsTokenStorage(PreferenceManager.getDefaultSharedPreferences(context), TokenConverter(Gson()), key)

/**
 * Every Koin module of the app, followed by the [extra] modules an application subclass adds.
 */
fun serviceModules(extra: () -> Array<Module>): List<Module> =
    listOf(sessionModule) + extra()
