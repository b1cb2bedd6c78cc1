/*
 * Exposes a Boolean flow as a Flow<AuthState> by wrapping each downstream collector in
 * LoginStatusCollector, so the mapping runs once per collection.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.domain.AuthState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginStatusFlow(private val flow: Flow<Boolean>) : Flow<AuthState> {
            override suspend fun collect(collector: FlowCollector<AuthState>) {
                flow.collect(LoginStatusCollector(collector))
            }
        }
