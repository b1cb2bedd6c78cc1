/*
 * Splash-screen view model that only delegates to injected services: it reads the owner id, asks
 * the deep-link service for an event's schedule URI, and flattens launch arguments into strings
 * for the owner-id processor.
 */
package com.weldaza.fma.feature.splash

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.weldaza.fma.core.feature.deeplink.domain.DeepLinks
import com.weldaza.fma.data.owner.provider.OwnerIdProvider
import com.weldaza.fma.feature.splash.ownerid.OwnerIdProcessor

class SplashViewModel(
    private val getOwnerId: OwnerIdProvider,
    private val deepLinkRepository: DeepLinks,
    private val processOwnerId: OwnerIdProcessor
) : ViewModel() {

    fun getOwnerId(): Int = getOwnerId.invoke()

    fun getDeepLink(eventId: Long): Uri = deepLinkRepository.scheduleUri(eventId)

    fun processArgs(bundleArgs: Bundle) {
        bundleArgs.run {
            val map = mutableMapOf<String, String>()
            for (key in keySet()) {
                // String templating turns every value into text, so a null value is kept as the
                // text "null" rather than being skipped.
                map[key] = "${get(key)}"
            }
            processOwnerId.updateOwnerId(map)
        }
    }
}
