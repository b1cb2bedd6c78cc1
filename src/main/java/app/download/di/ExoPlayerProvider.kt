/*
 * Supplies the player for Koin by resolving the shared builder, then calling createExoPlayer on it
 * with the track selector and the AnalyticsListener bound under eventLoggerQualifier, all taken
 * from the same scope.
 */
package app.download.di

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExoPlayerProvider : (Scope, DefinitionParameters) -> ExoPlayer {

    /**
     * The definition parameters are ignored, and each lookup passes null parameters, so every
     * player dependency comes from a module binding.
     */
    override fun invoke(scopeReceiver: Scope, parametersHolder: DefinitionParameters): ExoPlayer =
        scopeReceiver.get<SimpleExoPlayer.Builder>(SimpleExoPlayer.Builder::class, null, null)
            .createExoPlayer(
                trackSelector = scopeReceiver.get<TrackSelector>(TrackSelector::class, null, null),
                eventListener = scopeReceiver.get<AnalyticsListener>(
                    AnalyticsListener::class,
                    eventLoggerQualifier,
                    null
                )
            )
}
