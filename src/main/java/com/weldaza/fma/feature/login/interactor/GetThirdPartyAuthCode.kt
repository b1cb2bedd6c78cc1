/*
 * Runs one full third-party sign-in and suspends until the browser returns. It creates a fresh
 * authorization service, builds the intent through GetOpenIdAuthIntent, and launches it through a
 * launcher registered on the caller. When the result arrives, the launcher is unregistered and the
 * service disposed. The coroutine then resumes with the parsed AuthorizationResponse, or with the
 * AuthException raised while reading the result extras.
 */
package com.weldaza.fma.feature.login.interactor

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import com.weldaza.fma.appointment.remote.AuthorizationServiceProvider
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.feature.login.param.OpenIdAuthParams
import com.weldaza.fma.feature.login.param.ThirdPartyAuthParams
import com.weldaza.fma.feature.login.validation.AuthException
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService

class GetThirdPartyAuthCode(
    private val getOpenIdAuthIntent: GetOpenIdAuthIntent,
    private val authServiceFactory: AuthorizationServiceProvider,
    private val contract: ActivityResultContract<Intent, ActivityResult> = ActivityResultContracts.StartActivityForResult()
) : SuspendUseCase<ThirdPartyAuthParams, AuthorizationResponse> {
    override suspend fun invoke(param: ThirdPartyAuthParams?): AuthorizationResponse {
        val checkedParam = param ?: error("LaunchThirdPartyAuthParam must not be null")

        // A new service is made on each call because the result callback disposes it after one
        // use.
        val authService = authServiceFactory.newAuthorizationService()

        val openIdAuthParams = OpenIdAuthParams(authService = authService, provider = checkedParam.provider)
        val intent = getOpenIdAuthIntent(openIdAuthParams)

        return launchAuthActivity(
            params = checkedParam,
            service = authService,
            intent = intent
        ) ?: error("LaunchThirdPartyAuthParam must not be null")
    }

    private suspend fun launchAuthActivity(
        params: ThirdPartyAuthParams,
        service: AuthorizationService,
        intent: Intent
    ): AuthorizationResponse? {
        return suspendCoroutine { cont ->
            val launcherRef: Ref.ObjectRef<ActivityResultLauncher<Intent>> = Ref.ObjectRef()
            // The ref lets the callback reach the launcher that register is still creating, so the
            // callback can unregister its own one-off key.
            launcherRef.element = params.caller.register("ThirdPartyAuth", contract) { result: ActivityResult ->
                launcherRef.element?.unregister()
                service.dispose()
                // runCatching turns an exception from readAuthResult into a failed Result, so it
                // is rethrown where invoke suspends.
                cont.resumeWith(runCatching { readAuthResult(result.data) })
            }

            // By this point register has returned and filled the ref, so the launch goes through
            // the launcher just registered.
            launcherRef.element?.launch(intent)
        }
    }

    companion object {
        /**
         * Gets the [AuthorizationResponse] from the auth result data obtained from AppAuth.
         * @throws AuthException
         */
        private fun readAuthResult(data: Intent?): AuthorizationResponse {
            if (data == null) throw AuthException("Authorization result data was null")
            return when {
                // The response extra is checked first, so it wins when both extras are present.
                data.hasExtra("net.openid.appauth.AuthorizationResponse") -> {
                    readAuthResponse(data)
                }
                data.hasExtra("net.openid.appauth.AuthorizationException") -> {
                    // toAuthException returns the exception instead of throwing it; even its own
                    // parsing errors come back as the value to throw here.
                    throw toAuthException(data)
                }
                else -> {
                    throw AuthException("Unknown error")
                }
            }
        }

        /**
         * The catch also catches the "was null" AuthException thrown inside the try, so a null
         * result surfaces as "Error processing auth response" with that as its cause.
         */
        private fun readAuthResponse(data: Intent): AuthorizationResponse = try {
            AuthorizationResponse.fromIntent(data) ?: throw AuthException("AuthorizationResponse was null")
        } catch (e: Throwable) {
            throw AuthException("Error processing auth response", e)
        }

        private fun toAuthException(data: Intent): AuthException {
            return try {
                AuthorizationException.fromIntent(data)
                    ?.let { AuthException("Authorization failed", it) }
                    ?: AuthException("AuthorizationException was null")
            } catch (e: Throwable) {
                AuthException("Error processing auth response", e)
            }
        }
    }
}
