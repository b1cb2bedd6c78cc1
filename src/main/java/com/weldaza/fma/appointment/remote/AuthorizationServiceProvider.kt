/*
 * Creates a new AppAuth AuthorizationService on each call from a held context and configuration,
 * which defaults to AppAuth's DEFAULT; both are open so subclasses can override creation.
 */
package com.weldaza.fma.appointment.remote

import android.content.Context
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService

open class AuthorizationServiceProvider(
    private val context: Context,
    private val configuration: AppAuthConfiguration = AppAuthConfiguration.DEFAULT
) {
    open fun newAuthorizationService() = AuthorizationService(context, configuration)
}
