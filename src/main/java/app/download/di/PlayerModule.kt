package app.download.di

import android.os.Looper
import androidx.annotation.StringRes
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.a0
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.i_2
import com.google.android.exoplayer2.upstream.e0
import com.google.android.exoplayer2.upstream.g0.g_2
import com.google.android.exoplayer2.upstream.g0.h_2
import com.google.android.exoplayer2.upstream.m
import com.google.android.exoplayer2.upstream.t
import com.google.android.exoplayer2.upstream.v
import com.google.android.exoplayer2.upstream.x
import com.google.android.exoplayer2.v0
import h.c.a.b.b.androidContext
import h.c.c.i.a
import java.io.File
import okhttp3.CacheControl
import okhttp3.Call

val downloadDirFileQualifier = h.c.c.k.b("com.galrelor.videoplayer.DOWNLOAD_DIR_FILE")

val userAgentQualifier = h.c.c.k.b("com.galrelor.videoplayer.USER_AGENT")

val eventLoggerQualifier = h.c.c.k.b("com.galrelor.videoplayer.EVENT_LOGGER")

val appNameQualifier = h.c.c.k.b("com.galrelor.videoplayer.APP_NAME")

val cacheMaxBytesQualifier = h.c.c.k.b("com.galrelor.videoplayer.CACHE_MAX_BYTES")

val cacheDirNameQualifier = h.c.c.k.b("com.galrelor.videoplayer.CACHE_DIR_NAME")

val cacheFragmentSizeQualifier = h.c.c.k.b("com.galrelor.videoplayer.CACHE_FRAGMENT_SIZE")

val okHttpClientQualifier = h.c.c.k.b("com.galrelor.videoplayer.OkHttpClient")

// Registers every player, cache and data source dependency as a root-scope singleton.
fun createPlayerModule(@StringRes appNameResId: Int) = h.c.d.b {

    val singleBeanDefinitionKind = h.c.c.e.e_2.Single

    a().a(
        h.c.c.e.a<String>(
            b(),
            String::class,
            appNameQualifier,
            { androidContext().getString(appNameResId) },
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<Long>(
            b(),
            Long::class,
            cacheMaxBytesQualifier,
            CacheSizeLimitProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<Long>(
            b(),
            Long::class,
            cacheFragmentSizeQualifier,
            FragmentSizeLimitProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<String>(
            b(),
            String::class,
            cacheDirNameQualifier,
            DownloadsDirectoryProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<Looper>(
            b(),
            Looper::class,
            null,
            MainLooperProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<com.google.android.exoplayer2.trackselection.f_2.b>(
            b(),
            com.google.android.exoplayer2.trackselection.f_2.b::class,
            null,
            TrackSelectorParamsProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<com.google.android.exoplayer2.trackselection.c.c_2>(
            b(),
            com.google.android.exoplayer2.trackselection.c.c_2::class,
            null,
            TrackSelectionFactoryProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<MappingTrackSelector>(
            b(),
            MappingTrackSelector::class,
            null,
            TrackSelectorProvider2,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<i_2>(
            b(),
            i_2::class,
            null,
            TrackSelectorAccessor,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<v0>(
            b(),
            v0::class,
            null,
            RenderersFactoryProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<com.google.android.exoplayer2.y0.b>(
            b(),
            com.google.android.exoplayer2.y0.b::class,
            eventLoggerQualifier,
            TrackSelectorProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<SimpleExoPlayer.b>(
            b(),
            SimpleExoPlayer.b::class,
            null,
            PlayerBuilderProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<a0>(
            b(),
            a0::class,
            null,
            ExoPlayerProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<Call.Factory>(
            b(),
            Call.Factory::class,
            okHttpClientQualifier,
            CallFactoryProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<String>(
            b(),
            String::class,
            userAgentQualifier,
            DatabaseNameProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<e0>(
            b(),
            e0::class,
            null,
            TransferListenerProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<CacheControl>(
            b(),
            CacheControl::class,
            null,
            CacheControlProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<x.b>(
            b(),
            x.b::class,
            null,
            CacheDataSourceFactoryProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<m.a>(
            b(),
            m.a::class,
            h.c.c.k.d(t::class),
            DataSourceFactoryProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<com.google.android.exoplayer2.a1.b>(
            b(),
            com.google.android.exoplayer2.a1.b::class,
            null,
            DatabaseProviderFactory,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<h_2>(
            b(),
            h_2::class,
            null,
            CacheEvictorProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<File>(
            b(),
            File::class,
            downloadDirFileQualifier,
            CacheDirectoryProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<com.google.android.exoplayer2.upstream.g0.c>(
            b(),
            com.google.android.exoplayer2.upstream.g0.c::class,
            null,
            CacheProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<v.a>(
            b(),
            v.a::class,
            h.c.c.k.d(v.a::class),
            LoadErrorPolicyProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<com.google.android.exoplayer2.upstream.g0.e_2>(
            b(),
            com.google.android.exoplayer2.upstream.g0.e_2::class,
            null,
            CacheSinkFactoryProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )

    a().a(
        h.c.c.e.a<g_2>(
            b(),
            g_2::class,
            null,
            CacheDataSourceProvider,
            singleBeanDefinitionKind,
            emptyList(),
            e(false, false)
        )
    )
}
