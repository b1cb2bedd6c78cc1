// Stand-in for the maker's auth client library (shared.common.auth.client): where a token is kept.
package shared.common.auth.client.data.token.storage.contract

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

interface ReadWriteStore {
    fun get(): AccessToken?

    fun set(token: AccessToken?)
}
