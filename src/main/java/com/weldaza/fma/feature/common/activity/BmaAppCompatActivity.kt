/*
 * Base activity that wraps the base context in a localized one before it is attached. While
 * started, it registers itself with ApiClient as the current activity and reports starts and stops
 * to New Relic's application state monitor. On each start it tracks a screen view named after the
 * concrete subclass.
 */
package com.weldaza.fma.feature.common.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.api.service.ApiClient
import com.weldaza.fma.context.localizedContext
import com.weldaza.fma.util.Analytics
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
abstract class BmaAppCompatActivity : AppCompatActivity(), TraceFieldInterface {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.localizedContext())
    }

    override fun onStart() {
        ApplicationStateMonitor.getInstance().activityStarted()
        super.onStart()
        ApiClient.setCurrentActivity(this)

        Analytics.trackScreen(javaClass.simpleName)
    }

    override fun onStop() {
        ApplicationStateMonitor.getInstance().activityStopped()
        super.onStop()
        // Clears the registration only if this instance still holds it, so an activity that
        // started before this one stopped stays registered.
        if (ApiClient.getCurrentActivity() === this) {
            ApiClient.setCurrentActivity(null)
        }
    }

    override fun _nr_setTrace(trace: Trace?) {
        // Required by TraceFieldInterface; intentionally empty
    }
}
