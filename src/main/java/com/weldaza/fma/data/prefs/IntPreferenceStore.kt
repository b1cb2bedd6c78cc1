/*
 * Stores one integer setting in SharedPreferences under a single key, reads -1 when the key is
 * absent, and copies each write into a state flow.
 */
package com.weldaza.fma.data.prefs

import android.content.SharedPreferences
import com.weldaza.fma.core.feature.settings.domain.IntSetting
import kotlinx.coroutines.flow.MutableStateFlow

class IntPreferenceStore(
    private val preferences: SharedPreferences,
    private val key: String,
) : IntSetting {

    private val ownerIdFlow: MutableStateFlow<Int> = MutableStateFlow(preferences.getInt(key, -1))

    override var value: Int
        get() = preferences.getInt(key, -1)
        set(value) {
            // apply() writes to disk in the background, but the getter sees the new value at once.
            preferences.edit()
                .putInt(key, value)
                .apply()
            ownerIdFlow.value = value
        }
}
