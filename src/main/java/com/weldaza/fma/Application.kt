/*
 * Bootstraps the app process and holds app-wide state in the companion object. attachBaseContext
 * swaps in a localized context before onCreate runs. onCreate then removes stale data left over
 * from an older preference file, starts Koin with the service modules plus any modules a subclass
 * adds, and loads AppPreferences. It also initialises the session and network clients, records the
 * package version in the companion fields and registers the default notification channel. The
 * lateinit fields here and in the companion are set only during onCreate, so reading them earlier
 * throws.
 */
package com.weldaza.fma

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.preference.PreferenceManager
import app.platform.data.core.SessionCallback
import app.session.UserSession
import app.platform.data.core.remote.service.MbDataService
import app.platform.network.api.client.NetworkClient
import app.platform.network.api.client.NetworkConfig
import com.weldaza.fma.context.localizedContext
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.core.data.remote.model.Gym
import com.weldaza.fma.di.modules.serviceModules
import com.weldaza.fma.di.timberLogger
import com.weldaza.fma.util.Analytics
import com.weldaza.willowlondon.R
import com.joanzapata.iconify.Iconify
import com.joanzapata.iconify.fonts.FontAwesomeModule
import com.galrelor.android.util.security.ContextProvider
import com.galrelor.android.util.security.SSLProviderInstaller
import net.time4j.android.ApplicationStarter
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import timber.log.Timber

@SuppressLint("Registered")
open class Application : android.app.Application() {
    /**
     * Assigned partway through onCreate, so hasSingleSite and currentSite throw
     * UninitializedPropertyAccessException if they are called before that point.
     */
    lateinit var credentialsManager: AppPreferences

    /**
     * A null gym list compares as null == 1, which gives false, so only a non-null list with
     * exactly one entry returns true.
     */
    fun hasSingleSite(): Boolean =
        credentialsManager.gyms?.size == 1

    /**
     * Returns null when the gym list is null or when no gym's id equals the stored gymId.
     */
    val currentSite: Gym?
        get() = credentialsManager.gyms?.find { it.id == credentialsManager.gymId }

    /**
     * Runs first in onCreate, before Koin or AppPreferences can open any stored files. It deletes
     * only when the old file still holds an appid and the new file has no gymId, which marks a
     * migration that never completed.
     */
    private fun deleteLegacyData() {
        val prefOld = getSharedPreferences(
            "Fitmetrix_Pref", MODE_PRIVATE
        )

        val pref = getSharedPreferences(
            "FMAPref", MODE_PRIVATE
        )

        val oldPref = prefOld.getString("appid", null)
        val currentPref = pref.getString("gymId", null)

        // Check if there a value was saved under the old preference and that value wasn't successfully migrated
        if (oldPref != null && currentPref == null) {
            // The parent of filesDir is the app's data directory, so this wipes shared
            // preferences, databases and files together.
            filesDir?.parentFile?.deleteRecursively()
        }
    }

    // Additional Koin modules that subclasses can provide
    protected open val modules: Array<Module> = arrayOf()

    // Hook for subclasses, called right after Koin has been started
    @CallSuper
    protected open fun setupModules() {}

    /**
     * UserSession.init must run before UserSession.getToken below. The network client is handed
     * the data service's request queue, so both share one queue.
     */
    private fun initServices() {
        UserSession.init(this)

        val dataService = MbDataService.getServiceInstance()
        NetworkClient.initialize(this, dataService.requestQueue, SessionCallback())

        NetworkConfig.setToken(UserSession.getToken())
        NetworkConfig.setDataService(MbDataService.getServiceInstance())

        SSLProviderInstaller.install(ContextProvider(this))
    }

    /**
     * Passing the localized context to super makes resources of the Application resolve in that
     * locale. MultiDex is installed on that same context.
     */
    override fun attachBaseContext(base: Context) {
        val localizedContext = base.localizedContext()
        super.attachBaseContext(localizedContext)
        MultiDex.install(localizedContext)
    }

    /**
     * NotificationChannel exists only from API 26. Once the "default" channel exists, the system
     * keeps its original sound, so later changes to the sound preference do not reach it.
     */
    fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val soundKey = this.getString(R.string.preference_key_notification_sound)
        val strRingtonePreference =
            PreferenceManager.getDefaultSharedPreferences(this).getString(soundKey, null)
        Timber.d("Registering Notification Channel with sound %1\$s", strRingtonePreference)
        // A missing or empty preference falls back to the system default notification sound.
        val soundUri = if (strRingtonePreference.isNullOrEmpty()) Settings.System.DEFAULT_NOTIFICATION_URI else Uri.parse(strRingtonePreference)
        val notificationChannel = NotificationChannel(
            "default",
            getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = getString(R.string.notification_channel_description)
            this.enableVibration(true)
            this.setSound(
                soundUri,
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
        }

        // Register the channel with the system
        val notificationManager: NotificationManager? =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.createNotificationChannel(notificationChannel)
    }

    @CallSuper
    override fun onCreate() {
        super.onCreate()
        deleteLegacyData()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        startKoin {
            timberLogger()
            androidContext(this@Application)
            modules(serviceModules { this@Application.modules })
        }
        // Set only after startKoin returns, so code resolved during Koin startup cannot rely on
        // instance.
        instance = this

        setupModules()

        credentialsManager = AppPreferences.getInstance(applicationContext)

        PACKAGE_NAME = packageName

        initServices()

        // get PackageInfo of application
        try {
            // If the lookup fails, versionName stays uninitialised and versionCode stays 0.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            versionName = packageInfo.versionName.orEmpty()
            // On API 28 and later, longVersionCode packs the major version into the upper 32 bits.
            // Older releases expose only the int versionCode.
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e, "PackageInfo Not Found")
        }

        Analytics.initialize()
        Iconify.with(FontAwesomeModule())
        createNotificationChannel()
        ApplicationStarter.initialize(this, true)
    }

    companion object {
        @JvmStatic
        lateinit var instance: Application
            private set

        /**
         * Throws until onCreate has assigned instance.
         */
        @JvmStatic
        fun requireInstance(): Application = instance

        @JvmStatic
        lateinit var PACKAGE_NAME: String

        @JvmField
        var versionCode: Long = 0

        @JvmStatic
        lateinit var versionName: String
    }
}
