package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.presentation.ProfileViewState
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateEmitter : suspend (FlowCollector<ProfileViewState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ProfileViewState>) {
        collector.emit(ProfileViewState.Loading)
    }
}
