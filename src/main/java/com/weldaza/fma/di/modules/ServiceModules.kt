package com.weldaza.fma.di.modules

import androidx.preference.PreferenceManager
import com.weldaza.fma.core.feature.settings.domain.LongSetting
import com.weldaza.fma.data.prefs.LongPreferenceStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The app's settings kept on the device.
 */
val settingsModule = module {
    single<LongSetting>(named("bma.gym_id.storage")) {
        LongPreferenceStore(PreferenceManager.getDefaultSharedPreferences(androidContext()), "bma.gym_id")
    }
}

/**
 * Every Koin module of the app, followed by the [extra] modules an application subclass adds.
 */
fun serviceModules(extra: () -> Array<Module>): List<Module> =
    listOf(settingsModule) + extra()
