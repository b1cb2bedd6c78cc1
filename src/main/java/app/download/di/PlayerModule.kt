/*
 * Declares the Koin qualifiers and the module that wires the playback stack, where each binding is
 * a single backed by a provider object, so each instance is built on first lookup and then shared.
 * The qualifiers separate bindings of the same type, such as the three Strings and two Longs. The
 * player chain runs from the main Looper and track selection pieces through the renderers factory
 * and builder to ExoPlayer. The remaining bindings cover HTTP calls, the database, eviction, the
 * cache directory and the cache with its data source and sink factories.
 */
package app.download.di

import android.os.Looper
import androidx.annotation.StringRes
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheEvictor
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.RenderersFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.io.File
import okhttp3.CacheControl
import okhttp3.Call

/**
 * Qualifier names must stay distinct, since two qualifiers with equal names would give the same
 * key for bindings of one type.
 */
val downloadDirFileQualifier = named("com.galrelor.videoplayer.DOWNLOAD_DIR_FILE")

val userAgentQualifier = named("com.galrelor.videoplayer.USER_AGENT")

/**
 * ExoPlayerProvider uses this value to look up its AnalyticsListener, so renaming it changes both
 * sides together.
 */
val eventLoggerQualifier = named("com.galrelor.videoplayer.EVENT_LOGGER")

val appNameQualifier = named("com.galrelor.videoplayer.APP_NAME")

val cacheMaxBytesQualifier = named("com.galrelor.videoplayer.CACHE_MAX_BYTES")

val cacheDirNameQualifier = named("com.galrelor.videoplayer.CACHE_DIR_NAME")

val cacheFragmentSizeQualifier = named("com.galrelor.videoplayer.CACHE_FRAGMENT_SIZE")

val okHttpClientQualifier = named("com.galrelor.videoplayer.OkHttpClient")

// Registers every player, cache and data source dependency as a root-scope singleton.
fun createPlayerModule(@StringRes appNameResId: Int) = module {

    // The string is read once, on first request, through the Android context; appNameResId must
    // name an existing string resource or getString throws.
    single<String>(appNameQualifier) { androidContext().getString(appNameResId) }

    single<Long>(cacheMaxBytesQualifier, definition = CacheSizeLimitProvider)

    single<Long>(cacheFragmentSizeQualifier, definition = FragmentSizeLimitProvider)

    single<String>(cacheDirNameQualifier, definition = DownloadsDirectoryProvider)

    single<Looper>(definition = MainLooperProvider)

    single<com.google.android.exoplayer2.trackselection.DefaultTrackSelector.ParametersBuilder>(definition = TrackSelectorParamsProvider)

    single<com.google.android.exoplayer2.trackselection.ExoTrackSelection.Factory>(definition = TrackSelectionFactoryProvider)

    single<MappingTrackSelector>(definition = TrackSelectorProvider2)

    // This binding is separate from the MappingTrackSelector one, and a lookup by TrackSelector
    // only matches this declared type.
    single<TrackSelector>(definition = TrackSelectorAccessor)

    single<RenderersFactory>(definition = RenderersFactoryProvider)

    // This listener can be found only with eventLoggerQualifier; an unqualified AnalyticsListener
    // lookup has no binding here.
    single<com.google.android.exoplayer2.analytics.AnalyticsListener>(eventLoggerQualifier, definition = TrackSelectorProvider)

    single<SimpleExoPlayer.Builder>(definition = PlayerBuilderProvider)

    // The first ExoPlayer lookup pulls the builder, which in turn creates the Looper, renderers
    // factory and track selector if they do not exist yet.
    single<ExoPlayer>(definition = ExoPlayerProvider)

    single<Call.Factory>(okHttpClientQualifier, definition = CallFactoryProvider)

    single<String>(userAgentQualifier, definition = DatabaseNameProvider)

    single<TransferListener>(definition = TransferListenerProvider)

    single<CacheControl>(definition = CacheControlProvider)

    single<HttpDataSource.Factory>(definition = CacheDataSourceFactoryProvider)

    // TypeQualifier keys this factory by class so it does not collide with other
    // DataSource.Factory bindings; callers must pass the same qualifier.
    single<DataSource.Factory>(TypeQualifier(DefaultDataSourceFactory::class), definition = DataSourceFactoryProvider)

    single<com.google.android.exoplayer2.database.DatabaseProvider>(definition = DatabaseProviderFactory)

    single<CacheEvictor>(definition = CacheEvictorProvider)

    single<File>(downloadDirFileQualifier, definition = CacheDirectoryProvider)

    single<com.google.android.exoplayer2.upstream.cache.Cache>(definition = CacheProvider)

    // It is keyed by its own class, so a plain FileDataSource.Factory lookup without this
    // qualifier finds nothing.
    single<FileDataSource.Factory>(TypeQualifier(FileDataSource.Factory::class), definition = LoadErrorPolicyProvider)

    single<com.google.android.exoplayer2.upstream.cache.CacheDataSink.Factory>(definition = CacheSinkFactoryProvider)

    single<CacheDataSource.Factory>(definition = CacheDataSourceProvider)
}
