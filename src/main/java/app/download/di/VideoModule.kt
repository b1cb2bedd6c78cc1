/*
 * Wires the video networking graph in Koin: a shared Retrofit builder, a token manager backed by a
 * caller-chosen token store, and an authenticated OkHttp builder layered on a base client, which
 * together produce the reference-data and video Retrofit services. Qualifiers keep these bindings
 * apart from other definitions of the same types, and each service resolves its own base URL
 * string by qualifier.
 */
package app.download.di

import app.video.tokenrefresh.TokenRefreshService
import app.video.tokenrefresh.VideoReferenceDataService
import app.video.tokenrefresh.VideoService
import shared.common.auth.client.data.token.storage.contract.ReadWriteStore
import sdk.platform.auth.token.state.param.model.store.TokenParam as TokenManager
import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Internal rather than private, so the base OkHttpClient.Builder bound under this name can be
 * declared outside this file.
 */
internal val baseClientQualifier: StringQualifier = named("com.galrelor.videoplayer.okhttpclient.base")
private val apiClientQualifier: StringQualifier = named("com.galrelor.videoplayer.okhttpclient.api")
private val virtualWellnessBaseUrlQualifier: StringQualifier = named("com.galrelor.videoplayer.virtualWellness.baseUrl")
private val referenceDataBaseUrlQualifier: StringQualifier = named("com.galrelor.videoplayer.referenceData.baseUrl")
private val tokenParamQualifier: StringQualifier = named("com.galrelor.videoplayer.tokenParam")
private val retrofitQualifier: StringQualifier = named("com.galrelor.videoplayer.retrofit")

/**
 * The qualifier decides which ReadWriteStore the token manager persists tokens in.
 */
fun createVideoModule(tokenStorageQualifier: Qualifier): Module = module {
    single<Retrofit.Builder>(retrofitQualifier) {
        val gson : Gson = get()
        VideoProviders.createRetrofitBuilder(gson)
    }

    single<TokenManager>(tokenParamQualifier) {
        val videoTokenRefreshService : TokenRefreshService = get()
        val tokenStore : ReadWriteStore = get(tokenStorageQualifier)
        VideoProviders.createVideoTokenManager(videoTokenRefreshService, tokenStore)
    }

    // Resolving this also builds the token manager, its refresh strategy and the
    // TokenRefreshService.
    single(apiClientQualifier) {
        val baseClient: OkHttpClient.Builder = get(baseClientQualifier)
        val tokenManager: TokenManager = get(tokenParamQualifier)
        VideoProviders.createVideoHttpClientBuilder(baseClient, tokenManager)
    }

    single<VideoReferenceDataService> {
        val retrofitBuilder: Retrofit.Builder = get(retrofitQualifier)
        val apiClientBuilder: OkHttpClient.Builder = get(apiClientQualifier)
        val baseUrl : String = get(referenceDataBaseUrlQualifier)
        // Both services mutate the same single Retrofit.Builder and build at once, so each
        // Retrofit keeps the base URL and client set just before its own build.
        retrofitBuilder.baseUrl(baseUrl.toHttpUrl())
        // Each build() on the shared OkHttpClient.Builder yields a separate client carrying the
        // same auth setup.
        retrofitBuilder.client(apiClientBuilder.build())
        retrofitBuilder.build().create(VideoReferenceDataService::class.java)
    }

    single<VideoService> {
        val retrofitBuilder: Retrofit.Builder = get(retrofitQualifier)
        val apiClientBuilder: OkHttpClient.Builder = get(apiClientQualifier)
        val baseUrl : String = get(virtualWellnessBaseUrlQualifier)
        retrofitBuilder.baseUrl(baseUrl.toHttpUrl())
        retrofitBuilder.client(apiClientBuilder.build())
        retrofitBuilder.build().create(VideoService::class.java)
    }
}
