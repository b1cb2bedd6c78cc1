package com.weldaza.fma.feature.login

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.weldaza.fma.feature.login.interactor.RefreshAccessToken
import com.weldaza.fma.feature.profile.domain.model.ClientInformationParam
import com.weldaza.fma.feature.profile.interactor.GetClientInformation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * The signed-in member's session with the studio: refreshes their (branded) token and registers them as a client of
 * the selected studio, each in the background.
 */
class ConnectSessionManager private constructor() {

    /** Work running in the background; [onComplete] runs on the main thread once it has ended. */
    class ConnectWorkItem(private val job: Job) {
        fun onComplete(action: () -> Unit) {
            job.invokeOnCompletion { Handler(Looper.getMainLooper()).post(action) }
        }
    }

    fun requireBrandedRefreshTokenUpdate(context: Context): ConnectWorkItem =
        run("token refresh") { KoinJavaComponent.get(RefreshAccessToken::class.java).invoke() }

    /** Registers the member as a client of the selected studio (the studio adds them if they are not yet). */
    fun requestRegisterClient(after: ConnectWorkItem?): ConnectWorkItem = run("client registration") {
        KoinJavaComponent.get(GetClientInformation::class.java)
            .asSuspending(ClientInformationParam(addUserPolicy = ClientInformationParam.AddUserPolicy.Always))
    }

    private fun run(name: String, work: suspend () -> Unit) = ConnectWorkItem(GlobalScope.launch {
        try {
            work()
        } catch (e: Exception) {
            Timber.w(e, "Connect %s failed", name)
        }
    })

    companion object {
        private val instance = ConnectSessionManager()

        fun getInstance(context: Context): ConnectSessionManager? = instance
    }
}
