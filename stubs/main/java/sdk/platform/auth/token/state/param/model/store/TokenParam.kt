// Stand-in for the maker's platform auth SDK (sdk.platform.auth): what a client's token state is made of.
package sdk.platform.auth.token.state.param.model.store

import java.util.concurrent.TimeUnit
import lib.network.auth.oauth.okhttp.token.refresh.strategy.TokenStrategy
import shared.common.auth.client.data.token.storage.contract.ReadWriteStore

/**
 * The [storage] the client's token is kept in, the [strategy] that gets a new one, the [failureHandler] called
 * when the token endpoint refuses to renew the stored token (to drop it), and how long before its expiry
 * ([refreshMargin] in [refreshMarginUnit]) a token is renewed before it is sent.
 */
class TokenParam(
    val storage: ReadWriteStore,
    val strategy: TokenStrategy,
    val failureHandler: () -> Unit,
    val refreshMargin: Long,
    val refreshMarginUnit: TimeUnit,
) {
    val refreshMarginMillis: Long
        get() = refreshMarginUnit.toMillis(refreshMargin)
}
