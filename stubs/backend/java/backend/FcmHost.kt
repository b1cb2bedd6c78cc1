// Stand-in for the FCM host (Google Play services on a device), which can't be had: hands the app a registration
// token and push messages as FCM does, through the Firebase Messaging library and the app's own messaging service.
package backend

import android.app.Application
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object FcmHost {

    /**
     * FCM issues [token] to the app: Firebase's instance-id store keeps it, as it keeps Play services' answer (so
     * FirebaseInstanceId.getInstanceId() answers it), and the app's messaging service gets onNewToken; then Android
     * runs the services the app started.
     */
    @JvmStatic
    fun deliverToken(context: Context, token: String) {
        FirebaseInstanceId.getInstance()
        val store = FirebaseInstanceId::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        store.javaClass.getDeclaredMethod("saveToken", *Array(5) { String::class.java }).apply { isAccessible = true }
            .invoke(store, "", FirebaseApp.getInstance().options.gcmSenderId, "*", token, appVersion)
        messagingService(context).onNewToken(token)
        runStartedServices(context)
    }

    /** FCM delivers a data message whose "message" is [text] to the app's messaging service. */
    @JvmStatic
    fun deliverMessage(context: Context, text: String) {
        val extras = Bundle().apply {
            putString("from", FirebaseApp.getInstance().options.gcmSenderId)
            putString("google.message_id", "0:${System.currentTimeMillis()}")
            putString("message", text)
        }
        messagingService(context).onMessageReceived(RemoteMessage(extras))
    }

    /** The service the app's manifest declares for FCM's messaging events. */
    private fun messagingService(context: Context): FirebaseMessagingService {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName)
        val name = context.packageManager.queryIntentServices(intent, 0).single().serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildService(Class.forName(name) as Class<FirebaseMessagingService>, intent).create().get()
    }

    private fun runStartedServices(context: Context) {
        val application = shadowOf(context.applicationContext as Application)
        while (true) {
            val intent = application.nextStartedService ?: return
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create().startCommand(0, 1)
        }
    }
}
