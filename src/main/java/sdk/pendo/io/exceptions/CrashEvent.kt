/*
 * Installs a process-wide uncaught-exception handler when constructed, which logs each crash and
 * then passes it to the previous handler. Companion functions read and write the crash log, stored
 * through FileStore as CrashLog.txt.
 */
package sdk.pendo.io.exceptions

import android.content.Context

import sdk.pendo.io.util.ErrorLogger
import sdk.pendo.io.util.FileStore

class CrashEvent {
    /**
     * This is read before the init block swaps in crashHandler, because property initializers run
     * first, in declaration order.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

    // Logs the throwable, then hands it on to the handler that was installed before.
    private val crashHandler: Thread.UncaughtExceptionHandler = object : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, e: Throwable) {
            val errorMessage = "PossibleCrash ${e.message}"
            ErrorLogger.log(e, "PossibleCrash", null)
            defaultHandler.uncaughtException(thread, e)
        }
    }

    init {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }

    companion object {
        @JvmStatic
        fun readCrashLog(context: Context): String? = FileStore.readFile(context, "CrashLog.txt")

        @JvmStatic
        fun writeCrashLog(context: Context, data: String) = FileStore.writeFile(context, data, "CrashLog.txt")
    }
}
