/*
 * A suspend function object that emits a single Loading state into whatever ProfileState2
 * collector it is given.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.presentation.ProfileState2
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateEmitter : suspend (FlowCollector<ProfileState2>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ProfileState2>) {
        collector.emit(ProfileState2.Loading)
    }
}
