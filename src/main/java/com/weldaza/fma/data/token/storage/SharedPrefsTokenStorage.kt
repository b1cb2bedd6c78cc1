/*
 * Keeps one access token in SharedPreferences as a string produced by the converter. Each set also
 * pushes the token into a state flow exposed as token. Reads always parse preferences again, so
 * the flow only reflects writes made through set.
 */
package com.weldaza.fma.data.token.storage

import android.content.SharedPreferences
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import shared.common.auth.client.data.token.storage.contract.Converter

class SharedPrefsTokenStorage(
    private val preferences: SharedPreferences,
    private val tokenConverter: Converter<String>,
    private val key: String,
) : TokenStorage {

    /**
     * Seeded by calling get() at construction, so the converter runs on any stored string then.
     */
    private val tokenFlow: MutableStateFlow<AccessToken?> = MutableStateFlow(get())

    override fun get(): AccessToken? =
        if (preferences.contains(key) && !preferences.getString(key, "").isNullOrBlank()) {
            tokenConverter.convertFrom(preferences.getString(key, "") ?: "")
        } else {
            null
        }

    override fun set(token: AccessToken?) {
        if (token == null) {
            // Null removes the key, so a later get() returns null.
            preferences.edit().remove(key).apply()
        } else {
            preferences.edit()
                .putString(key, tokenConverter.convertTo(token))
                .apply()
        }
        tokenFlow.value = token
    }

    override val token: Flow<AccessToken?>
        get() = tokenFlow
}
