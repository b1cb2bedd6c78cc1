/*
 * Captures the view tree and a bitmap of one host view on the IO dispatcher, then calls the
 * listener back on the main thread. executeTask launches on the main dispatcher and suspends in
 * doInBackground until capture ends, and only then runs notifyListener. doInBackground first
 * stores the serialized tree in capturedViews, and saveBitmap then reads it, so the tree and the
 * image reach ScreenCaptureHandler together. Any Exception thrown during capture is logged and
 * swallowed, so the listener still runs after a failed capture.
 */
package sdk.pendo.io.async

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import sdk.pendo.io.capture.ScreenCaptureHandler
import sdk.pendo.io.logging.InsertLogger
import sdk.pendo.io.tracking.ScreenTracker
import sdk.pendo.io.utils.ViewTreeSerializer
import sdk.pendo.io.utils.ViewUtils

internal class CaptureScreenJob(val activity: Activity, private val listener: CaptureScreenJob.Listener) : CoroutineScope {

    interface Listener {
        fun onFinished()
    }

    private val job: Job = SupervisorJob()
    private var capturedViews: JSONArray? = null
    private val exceptionHandler = ExceptionHandler(this)

    private fun saveBitmap(bitmap: Bitmap) {
        ScreenCaptureHandler.onScreenCaptured(capturedViews, bitmap)
    }

    private fun notifyListener() {
        listener.onFinished()
    }

    internal suspend fun doInBackground(vararg params: View?) {
        withContext(Dispatchers.IO) {
            try {
                ScreenTracker.instance.onCaptureStarted()
                // A null view or an empty params array throws here, which the catch below logs, so
                // nothing is captured.
                val hostView = params[0] ?: throw NullPointerException()

                if (hostView is ViewGroup) {
                    // A null result skips the assignment, so capturedViews keeps its earlier
                    // value, which is null on first use.
                    ViewTreeSerializer.serialize(hostView)?.apply {
                        capturedViews = first()
                    }
                } else {
                    capturedViews = JSONArray()
                }
                // No bitmap means ScreenCaptureHandler is not called at all.
                ViewUtils.captureBitmap(hostView, activity)?.let { saveBitmap(it) }
            } catch (ex: Exception) {
                InsertLogger.e(ex, ex.message)
            }
        }
    }

    fun executeTask(view: View) = launch {
        doInBackground(view)
        notifyListener()
    }

    /**
     * The SupervisorJob keeps one failed launch from cancelling the others, and the handler
     * receives any exception that nothing else catches.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler

    private class ExceptionHandler(private val captureJob: CaptureScreenJob) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Handles uncaught [exception] in the given [context]. It is invoked
         * if coroutine has an uncaught exception.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            captureJob.launch(Dispatchers.Main) {
                InsertLogger.e(exception)
            }
        }
    }
}
