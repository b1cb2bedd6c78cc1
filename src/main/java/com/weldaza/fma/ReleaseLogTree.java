/*
 * Timber tree that writes to Android's Log only for priorities other than VERBOSE, DEBUG, INFO and
 * ASSERT.
 */
package com.weldaza.fma;

import android.util.Log;

import timber.log.Timber;

/**
 * Log tree that only passes on warning and error messages.
 */
public class ReleaseLogTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Only tag and message reach Log.println; the Throwable argument is not passed on by this
        // call.
        if (isLoggable(priority))
            Log.println(priority, tag, message);
    }

    @Override
    protected boolean isLoggable(int priority) {
        // With Log's constants VERBOSE 2, DEBUG 3, INFO 4, WARN 5, ERROR 6 and ASSERT 7, priority
        // 5 or 6 matches none of the four tests and returns true, while 7 returns false, as does
        // any of 2 to 4.
        return !(priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO || priority == Log.ASSERT);
    }
}
