/*
 * Stores the selected gym's site id in a long setting; invoking it delegates to setGymId.
 */
package com.weldaza.fma.feature.location.interactor

import com.weldaza.fma.core.feature.settings.domain.LongSetting
import com.weldaza.fma.model2.Transformer

internal class SetGymId(private val gymIdStorage: LongSetting) :
    Transformer<Long?, Unit> {

    fun setGymId(siteId: Long?) {
        // A null id is stored as -1.
        gymIdStorage.value = siteId ?: -1L
    }

    override fun invoke(arg: Long?) {
        setGymId(arg)
    }
}
