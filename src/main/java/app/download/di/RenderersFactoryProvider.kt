/*
 * Supplies the renderers factory for Koin by calling createRenderersFactory on the Android
 * context, resolving nothing else and ignoring the parameters.
 */
package app.download.di

import com.google.android.exoplayer2.RenderersFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RenderersFactoryProvider : (Scope, DefinitionParameters) -> RenderersFactory {

    override fun invoke(scopeReceiver: Scope, parametersHolder: DefinitionParameters): RenderersFactory =
        scopeReceiver.androidContext()
            .createRenderersFactory()

}
