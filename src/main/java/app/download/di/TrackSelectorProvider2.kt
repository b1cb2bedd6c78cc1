/*
 * Koin definition function that builds a MappingTrackSelector with createTrackSelector from a
 * DefaultTrackSelector.ParametersBuilder and an ExoTrackSelection.Factory, both resolved from the
 * scope.
 */
package app.download.di

import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrackSelectorProvider2:
    Function2<Scope, DefinitionParameters, MappingTrackSelector> {

    override fun invoke(scope: Scope, params: DefinitionParameters): MappingTrackSelector {
        // Both arguments are looked up by type alone, with no qualifier and no parameters, so each
        // type needs an unqualified definition in this scope or Koin throws.
        return createTrackSelector(
            parametersBuilder = scope.get(DefaultTrackSelector.ParametersBuilder::class, null, null),
            trackSelectionFactory = scope.get(com.google.android.exoplayer2.trackselection.ExoTrackSelection.Factory::class, null, null)
        )
    }
}
