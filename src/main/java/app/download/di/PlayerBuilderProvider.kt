/*
 * Supplies the player builder for Koin by calling createPlayerBuilder on the Android context with
 * the Looper, renderers factory and track selector resolved from the scope; androidContext must
 * have been registered when Koin started.
 */
package app.download.di

import android.os.Looper
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.RenderersFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlayerBuilderProvider : (Scope, DefinitionParameters) -> SimpleExoPlayer.Builder {

    /**
     * The track selector given here is the same singleton that ExoPlayerProvider later hands to
     * createExoPlayer, because both resolve the unqualified TrackSelector binding.
     */
    override fun invoke(scopeReceiver: Scope, parametersHolder: DefinitionParameters): SimpleExoPlayer.Builder =
        scopeReceiver.androidContext().createPlayerBuilder(
            mainLooper = scopeReceiver.get<Looper>(Looper::class, null, null),
            renderersFactory = scopeReceiver.get<RenderersFactory>(RenderersFactory::class, null, null),
            trackSelector = scopeReceiver.get<TrackSelector>(TrackSelector::class, null, null)
        )
}
