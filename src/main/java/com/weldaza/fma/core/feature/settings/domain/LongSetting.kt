package com.weldaza.fma.core.feature.settings.domain

import kotlinx.coroutines.flow.Flow

interface LongSetting {

    /**
     * Gets the current value of this setting.
     */
    var value: Long

    /**
     * Observes changes to the current value of this setting.
     */
    fun observeValue(): Flow<Long>
}
