package com.weldaza.fma.start;

import com.galrelor.connect.utils.ConnectConfig;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import backend.StudioBackend;
import backend.StudioData;

/**
 * Starts the app in its host, Robolectric: Robolectric creates the Application from the manifest and launches the
 * launcher activity; what the first screen shows is printed. See the README.
 */
public final class StartApp {
    private StartApp() {
    }

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        StudioBackend backend = new StudioBackend(new StudioData());
        String url = backend.start();
        System.setProperty(ConnectConfig.BACKEND_URL_SETTING, url);
        System.out.println("Backend stand-in at " + url);
        Result result = new JUnitCore().run(AppHost.class);
        System.out.println("Devices registered for push with the stand-in: " + backend.getData().getPushDevices());
        backend.stop();
        for (Failure failure : result.getFailures()) {
            System.out.println("The app failed to start: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
