/*
 * Copies the ownerId entry of a string map into an integer setting, reachable through invoke or
 * the infix updateOwnerId.
 */
package com.weldaza.fma.feature.splash.ownerid

import com.weldaza.fma.core.feature.settings.domain.IntSetting
import com.weldaza.fma.model2.Transformer
import timber.log.Timber

class OwnerIdProcessor(private val ownerIdStorage: IntSetting) : Transformer<Map<String, String>, Unit> {
    infix fun updateOwnerId(map: Map<String, String>?) {
        map?.let {
            map["ownerId"]?.let {
                Timber.d("Updating Owner ID with $it")
                // Non-numeric text makes toInt throw NumberFormatException.
                ownerIdStorage.value = it.toInt()
            }
        }
    }

    override fun invoke(map: Map<String, String>?) = updateOwnerId(map)
}
