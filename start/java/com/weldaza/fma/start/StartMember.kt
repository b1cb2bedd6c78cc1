package com.weldaza.fma.start

import android.os.Looper
import com.weldaza.fma.Application
import com.weldaza.fma.data.remote.visits.AuthSession
import com.weldaza.fma.f.c.params.AuthCredentialsParam
import com.weldaza.fma.feature.login.interactor.SubmitLogin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf

/**
 * -Dstart.member=EMAIL:PASSWORD: the member is signed in through the app's own sign-in chain, at the site of the
 * chosen studio, as a member who signed in before this start.
 */
internal object StartMember {
    /** Signs [member] in once the app knows its studio; false while it doesn't yet. */
    @JvmStatic
    fun signIn(member: String): Boolean {
        val siteId = Application.instance.currentSite?.studioId?.toLongOrNull() ?: return false
        val (email, password) = member.split(":", limit = 2)
        val session = KoinJavaComponent.get(AuthSession::class.java)
        val login = GlobalScope.async(Dispatchers.IO) { SubmitLogin(session).invoke(AuthCredentialsParam(email, password, siteId)) }
        while (!login.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        runBlocking { login.await() }
        println("Signed in: $email")
        return true
    }
}
