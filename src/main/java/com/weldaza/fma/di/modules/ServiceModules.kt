package com.weldaza.fma.di.modules

import org.koin.core.module.Module

/**
 * Every Koin module of the app, followed by the [extra] modules an application subclass adds.
 */
fun serviceModules(extra: () -> Array<Module>): List<Module> =
    listOf(coreModule, networkModule, cacheModule, locationModule, clientModule, navigationModule, userModule, loginModule, bookModule, createAccountModule, thirdPartyAuthModule, buyModule, classDetailModule, staffModule, profileModule, editProfileModule, com.weldaza.fma.di.createModule()) + videoModules + videoTabModule + extra()

