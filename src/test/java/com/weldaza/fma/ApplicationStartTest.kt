package com.weldaza.fma

import app.api.service.ApiClient
import app.platform.network.api.client.NetworkClient
import app.platform.network.api.client.NetworkConfig
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.core.feature.settings.domain.LongSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theApplicationFromTheManifestStartsKoinTheSessionAndTheNetworkClient() {
        val app = RuntimeEnvironment.getApplication()

        assertTrue(app is ReleaseApplication)
        assertSame(app, Application.requireInstance())
        val gymIdStore = GlobalContext.get().get<LongSetting>(named("bma.gym_id.storage"))
        assertEquals(-1L, gymIdStore.value)
        assertSame(AppPreferences.getInstance(app), (app as Application).credentialsManager)
        assertSame(ApiClient.getInstance(), NetworkConfig.getDataService())
        assertSame(ApiClient.getInstance().requestQueue, NetworkClient.getRequestQueue())
    }
}
