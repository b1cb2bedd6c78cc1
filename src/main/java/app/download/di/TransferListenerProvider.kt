/*
 * Creates the TransferListener from the Android context via createTransferListener.
 * CacheDataSourceFactoryProvider later reads it back as an unqualified TransferListener.
 */
package app.download.di

import com.google.android.exoplayer2.upstream.TransferListener
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransferListenerProvider:
    Function2<Scope, DefinitionParameters, TransferListener> {

    override fun invoke(scope: Scope, params: DefinitionParameters): TransferListener {
        val context = scope.androidContext()
        return createTransferListener(context)
    }
}
