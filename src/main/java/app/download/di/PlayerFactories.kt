/*
 * Builds the player's pieces as separate factory functions that feed into one another. The user
 * agent, the bandwidth meter (as transfer listener) and the cache-control header go into the HTTP
 * source factory. DefaultDataSourceFactory wraps that source and becomes the upstream of a
 * CacheDataSource. The cache itself is built from the database provider, an LRU evictor and a
 * storage directory, and it is written through a sink factory and read through a file source.
 * Separately, track-selector parameters plus an adaptive selection factory make the track
 * selector, which goes with the renderers into the player builder. The built player then gets the
 * event logger attached.
 */
package app.download.di

import android.content.Context
import android.os.Looper
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheEvictor
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.OkHttpClient
import java.io.File

// The player's parts, as PlayerModule's providers build them with ExoPlayer 2.14.

// The stream is cached by the player's own cache, not by OkHttp's.
internal fun createCacheControl(): CacheControl = CacheControl.FORCE_NETWORK

/**
 * Each call builds a new client from the builder passed in.
 */
internal fun createCallFactory(builder: OkHttpClient.Builder): Call.Factory = builder.build()

// ExoPlayer's own HTTP source (its OkHttp extension is not to be had): the call factory goes unused, the cache
// control goes as a request header.
internal fun createHttpDataSourceFactory(
    callFactory: Call.Factory,
    userAgent: String,
    transferListener: TransferListener,
    cacheControl: CacheControl
): HttpDataSource.Factory = DefaultHttpDataSource.Factory()
    .setUserAgent(userAgent)
    .setTransferListener(transferListener)
    .setDefaultRequestProperties(mapOf("Cache-Control" to cacheControl.toString()))

/**
 * DefaultDataSourceFactory serves file, asset and content URIs itself and sends http(s) URIs to
 * the given factory, so local and remote video share one entry point.
 */
internal fun createDataSourceFactory(context: Context, cacheDataSourceFactory: HttpDataSource.Factory): DataSource.Factory =
    DefaultDataSourceFactory(context, cacheDataSourceFactory)

/**
 * Util.getUserAgent joins the app name with the app's version name and the Android release into
 * the string the HTTP source sends.
 */
internal fun createUserAgent(context: Context, appName: String): String = Util.getUserAgent(context, appName)

/**
 * ExoDatabaseProvider keeps the cache index in an SQLite database owned by the app, which
 * SimpleCache uses to find its cached spans.
 */
internal fun createDatabaseProvider(context: Context): DatabaseProvider = ExoDatabaseProvider(context)

/**
 * Falls back to internal storage when getExternalFilesDir returns null, which happens when shared
 * storage is unavailable. Either directory is private to the app.
 */
internal fun createCacheDirectory(context: Context, dirName: String): File =
    File(context.getExternalFilesDir(null) ?: context.filesDir, dirName)

/**
 * Once the cache holds more than maxBytes, the spans read least recently are removed first. For
 * example, with a 100 MB limit, adding 10 MB to a 95 MB cache removes at least 5 MB of the
 * longest-unread data.
 */
internal fun createCacheEvictor(maxBytes: Long): CacheEvictor = LeastRecentlyUsedCacheEvictor(maxBytes)

/**
 * SimpleCache locks its directory, so only one instance may be open over downloadDirectory at a
 * time, and a second one fails while the first is still open.
 */
internal fun createCache(databaseProvider: DatabaseProvider, cacheEvictor: CacheEvictor, downloadDirectory: File): Cache =
    SimpleCache(downloadDirectory, cacheEvictor, databaseProvider)

/**
 * Cached data is written in files of at most fragmentSizeLimit bytes each, so a long stream is
 * split across several files.
 */
internal fun createCacheSinkFactory(cache: Cache, fragmentSizeLimit: Long): CacheDataSink.Factory =
    CacheDataSink.Factory().setCache(cache).setFragmentSize(fragmentSizeLimit)

internal fun createFileDataSourceFactory(): FileDataSource.Factory = FileDataSource.Factory()

/**
 * Reads try the cache first and read cached files through the file source passed as
 * loadErrorPolicy. Misses are loaded through upstreamFactory and written back through the sink.
 * With FLAG_IGNORE_CACHE_ON_ERROR, a failed cache read makes the rest of that request skip the
 * cache and read from upstream.
 */
internal fun createCacheDataSource(
    cache: Cache,
    upstreamFactory: DataSource.Factory,
    loadErrorPolicy: FileDataSource.Factory,
    cacheSinkFactory: CacheDataSink.Factory
): CacheDataSource.Factory = CacheDataSource.Factory()
    .setCache(cache)
    .setUpstreamDataSourceFactory(upstreamFactory)
    .setCacheReadDataSourceFactory(loadErrorPolicy)
    .setCacheWriteDataSinkFactory(cacheSinkFactory)
    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

/**
 * The bandwidth meter doubles as the transfer listener, so it measures the throughput of every
 * transfer the HTTP source reports.
 */
internal fun createTransferListener(context: Context): TransferListener = DefaultBandwidthMeter.Builder(context).build()

/**
 * Adaptive selection switches among a track group's renditions as the measured bandwidth changes.
 */
internal fun createBandwidthMeter(context: Context): ExoTrackSelection.Factory = AdaptiveTrackSelection.Factory()

@Suppress("DEPRECATION")
internal fun createTrackSelectorParameters(): DefaultTrackSelector.ParametersBuilder = DefaultTrackSelector.ParametersBuilder()

/**
 * build() freezes the parameters when the selector is created, so later edits to the builder do
 * not reach this selector.
 */
internal fun createTrackSelector(
    parametersBuilder: DefaultTrackSelector.ParametersBuilder,
    trackSelectionFactory: ExoTrackSelection.Factory
): MappingTrackSelector = DefaultTrackSelector(parametersBuilder.build(), trackSelectionFactory)

/**
 * The logger reads this selector's track mapping to describe the chosen tracks in its log output.
 */
internal fun MappingTrackSelector.createEventLogger(): AnalyticsListener = EventLogger(this)

internal fun Context.createRenderersFactory(): RenderersFactory = DefaultRenderersFactory(this)

/**
 * setLooper fixes the thread the player must be called on and reports its events on.
 */
internal fun Context.createPlayerBuilder(
    mainLooper: Looper,
    renderersFactory: RenderersFactory,
    trackSelector: TrackSelector
): SimpleExoPlayer.Builder = SimpleExoPlayer.Builder(this, renderersFactory)
    .setLooper(mainLooper)
    .setTrackSelector(trackSelector)

/**
 * The listener is attached right after build(), so it sees events from the player's first use. A
 * builder can build only once, so each call needs a fresh builder.
 */
internal fun SimpleExoPlayer.Builder.createExoPlayer(trackSelector: TrackSelector, eventListener: AnalyticsListener): ExoPlayer =
    build().also { it.addAnalyticsListener(eventListener) }
