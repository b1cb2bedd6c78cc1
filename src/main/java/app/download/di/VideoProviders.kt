/*
 * Factory functions behind the Koin definitions build four things: the token manager with a
 * delegating refresh strategy, a Gson-backed Retrofit builder, an OkHttp builder that attaches and
 * refreshes tokens, and the Room cache database. The HTTP client's interceptor and authenticator
 * reach that token manager through one shared auth state.
 */
package app.download.di

import android.content.Context
import androidx.room.Room
import app.video.tokenrefresh.DelegatedTokenRefreshStrategy
import app.video.tokenrefresh.TokenRefreshService
import sdk.platform.auth.http.okhttp.client.builder.AuthClientBuilder as AuthClient
import sdk.platform.auth.http.okhttp.client.builder.AuthContext as AuthState
import sdk.platform.auth.token.state.AuthTokenState as AuthParams
import shared.common.auth.client.data.token.storage.contract.ReadWriteStore
import sdk.platform.auth.token.state.param.model.store.TokenParam as TokenManager
import sdk.platform.auth.http.okhttp.client.builder.interceptor.TokenAuthenticator
import sdk.platform.auth.http.okhttp.client.builder.interceptor.AuthInterceptor as TokenInterceptor
import com.google.gson.Gson
import com.galrelor.videoplayer.data.cache.VirtualWellnessDatabase
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

internal object VideoProviders {

    @JvmStatic
    fun createVideoTokenManager(
        videoTokenRefreshService: TokenRefreshService,
        tokenStorage: ReadWriteStore
    ): TokenManager {

        // Referenced without a constructor call, so every token manager built here gets the same
        // failure handler instance.
        val tokenFailureHandler = TokenFailureHandler
        val strategy = DelegatedTokenRefreshStrategy(videoTokenRefreshService)
        return TokenManager(
            storage = tokenStorage,
            strategy = strategy,
            failureHandler = tokenFailureHandler,
            1,
            TimeUnit.MINUTES
        )
    }

    // Creates use our own gson instance
    @JvmStatic
    fun createRetrofitBuilder(gson: Gson): Retrofit.Builder {
        // Eager validation makes create() check every service method up front, so a malformed
        // endpoint throws while the Koin single is resolved rather than on first call.
        val retrofitBuilder = Retrofit.Builder().apply {
            validateEagerly(true)
        }
        retrofitBuilder.addConverterFactory(
            GsonConverterFactory.create(gson)
        )
        return retrofitBuilder
    }

    @JvmStatic
    fun createVideoHttpClientBuilder(
        baseOkHttpClient: OkHttpClient.Builder,
        tokenParam: TokenManager
    ) : OkHttpClient.Builder
    {
        // A single AuthState is handed to both applyAuth and the AuthParams, so client setup,
        // interceptor and authenticator all share it.
        val authState = AuthState()

        val authParams = AuthParams(
            tokenManager = tokenParam,
            authState = authState
        )

        // OkHttp runs the interceptor on every request and the authenticator only after a 401
        // response, both reading the same AuthParams.
        return AuthClient
            .applyAuth(baseOkHttpClient, authState)
            .addInterceptor(TokenInterceptor(authParams))
            .authenticator(TokenAuthenticator(authParams))
    }

    /**
     * Room drops and recreates the tables when no migration path exists or the schema version goes
     * down, so cached data is lost instead of the open failing.
     */
    @JvmStatic
    fun createVideoDatabase(context: Context): VirtualWellnessDatabase =
        Room
        .databaseBuilder(context, VirtualWellnessDatabase::class.java, "videodatabase.db")
        .fallbackToDestructiveMigrationOnDowngrade()
        .fallbackToDestructiveMigration()
        .build()
}
