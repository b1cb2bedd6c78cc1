package com.weldaza.fma.data.prefs

import android.content.SharedPreferences
import com.weldaza.fma.core.feature.settings.domain.LongSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class LongPreferenceStore(
    private val preferences: SharedPreferences,
    private val key: String,
) : LongSetting {

    private val authTimeFlow = MutableStateFlow<Long>(getValue())

    override fun setValue(value: Long) {
        preferences.edit()
            .putLong(key, value)
            .apply()
        authTimeFlow.value = value
    }

    override fun getValue(): Long = preferences.getLong(key, -1)

    override fun observeValue(): Flow<Long> = authTimeFlow
}
