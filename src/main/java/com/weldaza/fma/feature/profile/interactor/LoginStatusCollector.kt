/*
 * Adapts a Boolean collector onto an AuthState one: each true is passed on as AUTHENTICATED and
 * each false as UNAUTHENTICATED.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.domain.AuthState
import kotlinx.coroutines.flow.FlowCollector

class LoginStatusCollector(private val collector: FlowCollector<AuthState>) :
            FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                collector.emit(if (value) AuthState.AUTHENTICATED else AuthState.UNAUTHENTICATED)
            }
        }
