// The host's part in a third-party sign-in, for tests and the start command. Robolectric has no browser, so this
// installs one that does the browser's part only: it opens the authorization address on the stand-in and hands the
// redirect it answers with to the app (AppAuth's redirect activity). The stand-in serves plain http on this machine,
// which AppAuth's default connection builder refuses, so AppAuth is given a connection builder for it as well.
package backend

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import com.weldaza.fma.appointment.remote.AuthorizationServiceProvider
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.connectivity.ConnectionBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

object HostBrowser {
    private const val PACKAGE = "host.browser"

    /** AppAuth's connections to the stand-in. */
    private val standIn = ConnectionBuilder { uri ->
        (URL(uri.toString()).openConnection() as HttpURLConnection).apply {
            connectTimeout = 15_000
            readTimeout = 10_000
            instanceFollowRedirects = false
        }
    }

    /** Installs the browser on the device, and AppAuth's connection to the stand-in in the started app. */
    fun install(app: Application) {
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = PACKAGE
            versionName = "1.0"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
        })
        val browser = ComponentName(PACKAGE, "$PACKAGE.Browser")
        packages.addActivityIfNotPresent(browser)
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
        loadKoinModules(module(override = true) {
            single { standIn }
            single { AuthorizationServiceProvider(androidContext(), AppAuthConfiguration.Builder().setConnectionBuilder(standIn).build()) }
        })
    }

    /** Whether [intent] opens a page in this browser. */
    fun opens(intent: Intent) = intent.`package` == PACKAGE

    /** Opens [page]'s address on the stand-in; returns the redirect it answers with, as the intent that opens the app. */
    fun open(app: Application, page: Intent): Intent {
        val connection = standIn.openConnection(page.data!!)
        val location = connection.getHeaderField("Location")
            ?: error("${page.data} answered ${connection.responseCode} without a redirect")
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE)
        val receiver = app.packageManager.resolveActivity(redirect, 0)?.activityInfo ?: error("No app opens $location")
        return redirect.setClassName(receiver.packageName, receiver.name)
    }
}
