/*
 * Keeps one Long setting in SharedPreferences under a given key. Reads always go back to
 * preferences, and each write also updates an in-memory state flow that observers collect.
 */
package com.weldaza.fma.data.prefs

import android.content.SharedPreferences
import com.weldaza.fma.core.feature.settings.domain.LongSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class LongPreferenceStore(
    private val preferences: SharedPreferences,
    private val key: String,
) : LongSetting {

    /**
     * The flow is read once at construction and is then only updated by the setter, so changes to
     * the key made elsewhere never reach observers.
     */
    private val authTimeFlow = MutableStateFlow<Long>(preferences.getLong(key, -1))

    override var value: Long
        get() = preferences.getLong(key, -1)
        set(value) {
            preferences.edit()
                .putLong(key, value)
                .apply()
            authTimeFlow.value = value
        }

    override fun observeValue(): Flow<Long> = authTimeFlow
}
