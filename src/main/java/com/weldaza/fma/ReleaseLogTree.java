package com.weldaza.fma;

import android.util.Log;

/**
 * Log tree that only passes on warning and error messages.
 */
public class ReleaseLogTree extends k.a.a.b {

    @Override
    protected void m(int priority, String tag, String message, Throwable t) {
        if (k(priority))
            k.a.a.g(priority, tag, message, t);
    }

    @Override
    protected boolean k(int priority) {
        return !(priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO || priority == Log.ASSERT);
    }
}
