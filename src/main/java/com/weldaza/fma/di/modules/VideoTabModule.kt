package com.weldaza.fma.di.modules

import app.download.di.createPlayerModule
import com.weldaza.fma.di.VideoModuleDefinitions
import com.weldaza.fma.feature.profile.interactor.GetGymInfo
import com.weldaza.willowlondon.R
import org.koin.dsl.module

/**
 * The Video tab: its interactors and view models, and the player with its cache and data sources.
 */
val videoTabModule = module {
    VideoModuleDefinitions(this)
    factory { GetGymInfo(get()) }
} + createPlayerModule(R.string.app_name)
