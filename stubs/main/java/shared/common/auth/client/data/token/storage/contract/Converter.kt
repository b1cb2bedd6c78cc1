// Stand-in for the maker's auth client library (shared.common.auth.client): turns a token into its stored form and back.
package shared.common.auth.client.data.token.storage.contract

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

interface Converter<T> {
    fun convertFrom(input: T): AccessToken

    fun convertTo(token: AccessToken): T
}
