/*
 * Yields the fragment size limit as a constant Long, independent of scope and parameters.
 */
package app.download.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FragmentSizeLimitProvider:
    Function2<Scope, DefinitionParameters, Long> {

    override fun invoke(scope: Scope, params: DefinitionParameters): Long {
        // 5 * 1024 = 5120 is computed as an Int. Multiplying by 1024L then gives the Long
        // 5,242,880 bytes, which is 5 MiB.
        return 5 * 1024 * 1024L
    }
}
