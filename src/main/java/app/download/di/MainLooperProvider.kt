/*
 * Hands Koin the main thread's Looper taken from Looper.getMainLooper. The scope and parameters go
 * unused.
 */
package app.download.di

import android.os.Looper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainLooperProvider:
    Function2<Scope, DefinitionParameters, Looper> {

    override fun invoke(scope: Scope, params: DefinitionParameters): Looper {
        return Looper.getMainLooper()
    }
}
