/*
 * Exposes whatever the MappingTrackSelector definition returns as a plain TrackSelector. Consumers
 * that ask for the broader type are therefore served by that definition.
 */
package app.download.di

import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrackSelectorAccessor:
    Function2<Scope, DefinitionParameters, TrackSelector> {

    override fun invoke(scope: Scope, params: DefinitionParameters): TrackSelector {
        // An unqualified MappingTrackSelector definition must exist; otherwise Koin cannot resolve
        // this lookup.
        return scope.get(MappingTrackSelector::class, null, null)
    }
}
