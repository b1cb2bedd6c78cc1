/*
 * Provides the ConnectivityChecker as a ServiceHelperImpl built from the Android context held by
 * Koin.
 */
package com.weldaza.fma.di

import com.weldaza.fma.data.remote.visits.ConnectivityChecker
import com.weldaza.fma.appointment.remote.ServiceHelperImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ServiceHelperFactory : Function2<Scope, DefinitionParameters, ConnectivityChecker> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ConnectivityChecker {
        // androidContext() throws when Koin was started without an Android context, so this
        // definition needs androidContext to be set at startup.
        return ServiceHelperImpl(
            context = scope.androidContext()
        )
    }
}
