/*
 * Checks, under Robolectric, that the application named in the manifest starts its shared objects.
 * The Koin container, the session preferences and the network client must each resolve to the same
 * instance the app holds, and the stored gym id must start unset.
 */
package com.weldaza.fma

import app.api.service.ApiClient
import app.platform.network.api.client.NetworkClient
import app.platform.network.api.client.NetworkConfig
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.core.feature.settings.domain.LongSetting
import com.weldaza.fma.testing.AppTestRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {

    @get:Rule
    val app = AppTestRule()

    @Test
    fun theApplicationFromTheManifestStartsKoinTheSessionAndTheNetworkClient() {
        val application = RuntimeEnvironment.getApplication()

        assertTrue(application is ReleaseApplication)
        assertSame(application, Application.requireInstance())
        // The gym id setting is fetched from Koin by its named qualifier, and a fresh start must
        // leave it at -1.
        val gymIdStore = GlobalContext.get().get<LongSetting>(named("bma.gym_id.storage"))
        assertEquals(-1L, gymIdStore.value)
        assertSame(AppPreferences.getInstance(application), (application as Application).credentialsManager)
        // The data service and the request queue must both be the ApiClient singleton's own, so
        // calls through either client share one queue.
        assertSame(ApiClient.getInstance(), NetworkConfig.getDataService())
        assertSame(ApiClient.getInstance().requestQueue, NetworkClient.getRequestQueue())
    }
}
