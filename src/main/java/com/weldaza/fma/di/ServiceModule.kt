package com.weldaza.fma.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * Qualifiers of the app's network clients, base URLs and stores, as the definitions in this package ask for them.
 */
object ServiceModule {
    /** Base URL of the API host (Connect's API root). */
    fun api(): Qualifier = named("bma.url.api")

    /** Base URL of Connect's REST services. */
    fun serviceBaseUrl(): Qualifier = named("bma.url.connect")

    /** OkHttp client carrying the app's anonymous token. */
    fun defaultClient(): Qualifier = okHttpBuilderQualifier()

    /** OkHttp client carrying the signed-in member's token. */
    fun userUpdateClient(): Qualifier = named("bma.client.user")

    /** The app's own shared preferences file. */
    fun preferences(): Qualifier = named("bma.preferences")

    fun getTokenStoreKey(): Qualifier = named("bma.token.store")
}

/** OkHttp client carrying the app's anonymous token. */
fun okHttpBuilderQualifier(): Qualifier = named("bma.client.anonymous")

/** OkHttp client without a token. */
fun baseClientQualifier(): Qualifier = named("bma.client.base")

/** The user gateway (accounts). */
fun primaryUrlQualifier(): Qualifier = named("bma.url.gateway")

/** Connect's REST services (world regions). */
fun secondaryUrlQualifier(): Qualifier = ServiceModule.serviceBaseUrl()

/** The API host (subscriber tabs). */
fun tertiaryUrlQualifier(): Qualifier = ServiceModule.api()

fun tertiaryBuilderQualifier(): Qualifier = okHttpBuilderQualifier()

/** The engage API (studios and their settings). */
fun quaternaryUrlQualifier(): Qualifier = named("bma.url.engage")

/** The identity server. */
fun authUrlQualifier(): Qualifier = named("bma.url.auth")

/** Where the anonymous token is kept. */
fun secureStoreQualifier(): Qualifier = named("bma.anonymous.storage")

/** Where the signed-in member's token is kept. */
fun credentialStoreQualifier(): Qualifier = named("bma.user.storage")

/** Token parameters of the anonymous and of the member's OkHttp clients. */
fun anonymousTokenParamQualifier(): Qualifier = named("bma.token.anonymous")

fun userTokenParamQualifier(): Qualifier = named("bma.token.user")
