/*
 * Provides the ExoTrackSelection.Factory definition. It passes the Android context to
 * createBandwidthMeter and returns that result under the factory type.
 */
package app.download.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrackSelectionFactoryProvider:
    Function2<Scope, DefinitionParameters, com.google.android.exoplayer2.trackselection.ExoTrackSelection.Factory> {

    override fun invoke(scope: Scope, params: DefinitionParameters): com.google.android.exoplayer2.trackselection.ExoTrackSelection.Factory {
        // Nothing besides the Android context is read from the scope.
        val context = scope.androidContext()
        return createBandwidthMeter(context)
    }
}
