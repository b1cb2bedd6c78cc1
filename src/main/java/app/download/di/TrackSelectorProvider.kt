/*
 * Supplies a Koin definition function that resolves the scope's MappingTrackSelector and returns
 * the AnalyticsListener produced by calling createEventLogger on it.
 */
package app.download.di

import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrackSelectorProvider : (Scope, DefinitionParameters) -> AnalyticsListener {

    /**
     * The passed parameters go unused; the null qualifier and null parameters ask Koin for the
     * unqualified MappingTrackSelector binding in this scope.
     */
    override fun invoke(scopeReceiver: Scope, parametersHolder: DefinitionParameters): AnalyticsListener =
        scopeReceiver.get<MappingTrackSelector>(MappingTrackSelector::class, null, null)
            .createEventLogger()
}
