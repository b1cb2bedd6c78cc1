/*
 * Resolves the owner id from an integer setting, using the configured default when the stored
 * value is -1, which marks it as unset.
 */
package com.weldaza.fma.data.owner.impl

import com.weldaza.fma.data.owner.provider.OwnerIdProvider
import com.weldaza.fma.core.feature.settings.domain.IntSetting
import app.config.AppConfig

class OwnerIdProviderImpl(
    private val ownerIdStorage: IntSetting,
) : OwnerIdProvider {

    override fun invoke(param: Unit?): Int {
        val ownerId = ownerIdStorage.value
        // For example, a stored 7 is returned as is, while -1 is replaced by the default converted
        // to Int.
        val defaultOwnerId = if (ownerId == -1) {
            AppConfig.defaultOwnerId().toInt()
        } else {
            ownerId
        }
        return defaultOwnerId
    }
}
