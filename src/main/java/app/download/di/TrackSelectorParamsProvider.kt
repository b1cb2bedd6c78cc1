/*
 * Returns a DefaultTrackSelector.ParametersBuilder from createTrackSelectorParameters. Nothing is
 * taken from the scope or the definition parameters.
 */
package app.download.di

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrackSelectorParamsProvider:
    Function2<Scope, DefinitionParameters, DefaultTrackSelector.ParametersBuilder> {

    override fun invoke(scope: Scope, params: DefinitionParameters): DefaultTrackSelector.ParametersBuilder {
        // A builder is returned rather than built parameters, so callers can still change settings
        // before building.
        return createTrackSelectorParameters()
    }
}
