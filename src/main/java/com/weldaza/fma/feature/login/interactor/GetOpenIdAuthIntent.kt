/*
 * Builds the intent that opens an OpenID authorization page in a browser tab: it gets the
 * provider's authorization request, builds a custom tabs intent, and has the caller's auth service
 * combine the two. A null param fails with IllegalArgumentException before any work starts. Any
 * failure inside the try block comes back as an AuthException that wraps the original cause.
 */
package com.weldaza.fma.feature.login.interactor

import android.content.ActivityNotFoundException
import android.content.Intent
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.asyncsupport.CustomTabsBuilder
import com.weldaza.fma.feature.login.param.OpenIdAuthParams
import com.weldaza.fma.feature.login.validation.AuthException

class GetOpenIdAuthIntent(
    private val getAuthorizationRequest: GetAuthorizationRequest,
    private val customTabsIntentFactory: CustomTabsBuilder
) : SuspendUseCase<OpenIdAuthParams, Intent> {
    override suspend fun invoke(param: OpenIdAuthParams?): Intent {
        val checkedParm = param ?: throw IllegalArgumentException("GetOpenIdAuthIntent param cannot be null")

        return try {
            val request = getAuthorizationRequest(checkedParm.provider)
            val customTabsIntent = customTabsIntentFactory.buildIntent()
            checkedParm.authService.getAuthorizationRequestIntent(request, customTabsIntent)
        } catch (e: ActivityNotFoundException) {
            throw AuthException("No compatible browsers found", e)
        } catch (e: IllegalStateException) {
            // A message that mentions "disposed" gets its own text, so a service that was already
            // disposed can be told apart from other state errors.
            if (e.message.orEmpty().contains("disposed")) {
                throw AuthException("AuthService has already been disposed", e)
            } else {
                throw AuthException("Error creating authorization intent", e)
            }
        } catch (e: Throwable) {
            throw AuthException("Error creating authorization intent", e)
        } ?: throw IllegalArgumentException("GetOpenIdAuthIntent param cannot be null")
    }
}
