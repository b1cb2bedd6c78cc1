package com.weldaza.fma.testing

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldaza.willowlondon.R
import backend.CalendarHost
import backend.DeviceHost
import com.google.android.material.textfield.TextInputLayout
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.authentication.AuthenticationArgs
import backend.StudioBackend
import com.galrelor.connect.utils.ConnectConfig
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.data.remote.visits.AuthSession
import com.weldaza.fma.f.c.params.AuthCredentialsParam
import com.weldaza.fma.feature.login.interactor.SubmitLogin
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.feature.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import com.weldaza.fma.passes.PassesService
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import shared.common.auth.client.data.token.storage.contract.ReadWriteStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Starts the backend stand-in and points the app's backend setting at it before the app starts, then installs the
 * manifest's content providers as Android does when it starts the app (Robolectric doesn't); afterwards stops Koin
 * and forgets the app's singletons, so that each test starts the app afresh.
 */
class AppTestRule : ExternalResource() {
    val backend = StudioBackend()
    lateinit var calendar: CalendarHost

    override fun before() {
        // Room runs its queries and transactions on the four disk threads this executor shares JVM-wide; a transaction
        // that a test ends in (its caller never resumed on the main looper) holds one for good, so each test gets its own.
        ArchTaskExecutor.getInstance().setDelegate(DefaultTaskExecutor())
        // Set before the providers below are created, because the app reads the backend address
        // when it starts.
        System.setProperty(ConnectConfig.BACKEND_URL_SETTING, backend.start())
        val application = RuntimeEnvironment.getApplication()
        val info = application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS)
        // A manifest with no providers gives null here.
        for (provider in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
        calendar = DeviceHost.install(application)
    }

    override fun after() {
        // Koin is stopped first. The lazies injected below resolve against whichever Koin is
        // running when first used, which is the next test's.
        stopKoin()
        for ((className, field) in SINGLETONS) {
            // Each entry is a static field, so the receiver is null. Clearing it keeps this test's
            // instance from reaching the next test.
            Class.forName(className).getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        // UserSession holds its token stores as lazies of the Koin that ran when the class loaded: give it fresh ones.
        val userSession = Class.forName("app.session.UserSession")
        for ((field, store) in listOf("userTokenStorage" to "bma.user.storage", "anonymousTokenStorage" to "bma.anonymous.storage")) {
            userSession.getDeclaredField(field).apply { isAccessible = true }
                .set(null, KoinJavaComponent.inject(ReadWriteStore::class.java, named(store)))
        }
        userSession.getDeclaredField("profileCache").apply { isAccessible = true }
            .set(null, KoinJavaComponent.inject(PassesService::class.java))
        // Stopped last, after nothing of the app is left holding its address.
        backend.stop()
    }

    /** Signs the member in through the app's own chain (its token request answers on the main looper, so it runs apart). */
    fun signIn(email: String, password: String, siteId: Long) {
        val session = KoinJavaComponent.get(AuthSession::class.java)
        // Runs on the IO dispatcher because the token answer arrives on the main looper. Blocking
        // the main thread here would wait forever, whereas waitUntil keeps that looper running.
        val login = GlobalScope.async(Dispatchers.IO) { SubmitLogin(session).invoke(AuthCredentialsParam(email, password, siteId)) }
        waitUntil { login.isCompleted }
        // Rethrows a failed login here instead of leaving it unnoticed.
        runBlocking { login.await() }
    }

    /** Runs the app until it starts its next screen, closing each dialog on the way as a member would; returns its intent. */
    fun nextStartedActivity(): Intent {
        var next: Intent? = null
        waitUntil {
            // An open dialog would otherwise hold up the flow that leads to the next screen.
            ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
            // Robolectric removes the intent as it returns it, so each started screen is returned
            // once.
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next != null
        }
        return next!!
    }

    /** Starts the app from its launcher as if the member had chosen studio [gymId] before; returns the screen it opens. */
    fun startWithSavedStudio(gymId: String): Intent {
        // With a saved studio, the splash screen goes on without asking for one.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setGymId(gymId)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return nextStartedActivity()
    }

    /** [startWithSavedStudio], then opens the shell it leads to. */
    fun openShell(gymId: String): BottomNavigationActivity {
        val next = startWithSavedStudio(gymId)
        check(next.component?.className == BottomNavigationActivity::class.java.name) { "Opened $next" }
        return Robolectric.buildActivity(BottomNavigationActivity::class.java, next).setup().get()
    }

    /**
     * Runs the main looper until [done], waiting for the app's background calls to the backend. With [clockRuns] the
     * looper's clock moves on with the time waited, so that work the app puts off on the main thread (a `delay`) runs.
     */
    fun waitUntil(timeoutMillis: Long = 10_000, clockRuns: Boolean = false, done: () -> Boolean) {
        // The timeout is in wall-clock time. With clockRuns the looper clock is moved on by the
        // same real time, for example 20 ms of sleep gives 20 ms of looper time.
        val end = System.currentTimeMillis() + timeoutMillis
        var last = System.currentTimeMillis()
        while (true) {
            val now = System.currentTimeMillis()
            if (clockRuns) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            else shadowOf(Looper.getMainLooper()).idle()
            last = now
            // Checked before the timeout, so a condition met on the last pass still counts.
            if (done()) return
            check(System.currentTimeMillis() < end) { "Timed out; backend saw ${backend.requests}" }
            // The sleep lets background calls to the backend progress between idles.
            Thread.sleep(20)
        }
    }

    /** [openShell], then taps the More tab's item [title]; returns the screen it opens. */
    fun openMoreItem(gymId: String, title: String): Fragment {
        val shell = openShell(gymId)
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.more_nav
        var item: View? = null
        waitUntil {
            // Every child of the list is expected to be a TextView, and another view type throws.
            item = shell.findViewById<LinearLayout>(R.id.more_items)?.children?.firstOrNull { (it as TextView).text == title }
            item != null
        }
        item!!.performClick()
        // Lets the navigation finish before the shown destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The nav host's primary navigation fragment is the destination it is showing.
        return shell.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
    }

    /** The sign-in screen, started for studio 101 as a screen of the app starts it. */
    fun openSignIn(): Activity {
        startWithSavedStudio("101")
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity::class.java)
            .putExtras(AuthenticationArgs(AuthenticationActivity.StartMode.LOGIN).toBundle())
        return Robolectric.buildActivity(AuthenticationActivity::class.java, intent).setup().get()
    }

    private companion object {
        /**
         * Each entry pairs a class name with one of its static fields, cleared after each test.
         */
        val SINGLETONS = listOf(
            "app.api.service.ApiClient" to "instance",
            "app.api.service.AuthSession" to "instance",
            "com.weldaza.fma.config.AppPreferences" to "instance",
            "app.session.UserSession" to "currentUser",
            "app.session.UserSession" to "currentToken",
        )
    }
}

/** Taps [id] a moment after the last tap (the app's buttons ignore taps that come too quickly). */
fun Activity.tap(id: Int) {
    // Moves the looper clock on by a second, so a tap following the previous one is not dropped as
    // too quick.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    requireViewById<View>(id).performClick()
}

fun Activity.type(field: Int, text: String) = requireViewById<TextInputLayout>(field).editText!!.setText(text)

/**
 * Null when the field shows no error.
 */
fun Activity.error(field: Int) = requireViewById<TextInputLayout>(field).error?.toString()
