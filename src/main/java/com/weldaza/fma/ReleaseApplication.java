/*
 * Runs the inherited module setup first, then plants a ReleaseLogTree so that Timber output passes
 * through its priority filter.
 */
package com.weldaza.fma;

import timber.log.Timber;

public class ReleaseApplication extends Application {
    @Override
    protected void setupModules() {
        super.setupModules();
        Timber.plant(new ReleaseLogTree());
    }
}
