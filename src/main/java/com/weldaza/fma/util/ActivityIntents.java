/*
 * Static helpers that build explicit intents for the app's screens. The start methods launch an
 * activity at once, while the create methods return the intent for the caller to start or wrap.
 */
package com.weldaza.fma.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldaza.fma.feature.buy.BuyActivity;
import com.weldaza.fma.feature.navigation.BottomNavigationActivity;
import com.weldaza.fma.feature.splash.SplashActivity;
import com.weldaza.fma.views.BrowserActivity;
import com.weldaza.fma.views.InitLocationActivity;

/**
 * Generic way to launch activity with Intent
 */
public class ActivityIntents {

    public static void startSplash(Context context) {
        launchActivity(context, SplashActivity.class);
    }

    /**
     * Adds no flags, so it relies on the context being able to start activities itself, unlike
     * startInitLocation and startBottomNavigation, which add NEW_TASK and CLEAR_TOP.
     */
    public static void launchActivity(Context context, Class<?> activityClass) {
        Intent intent = new Intent();
        intent.setClass(context, activityClass);
        context.startActivity(intent);
    }

    public static void startInitLocation(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, InitLocationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startBottomNavigation(Context context, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(context, BottomNavigationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A null extras bundle is allowed here and simply adds nothing.
        if (extras != null) { intent.putExtras(extras); }
        context.startActivity(intent);
    }

    public static Intent createBuyIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, BuyActivity.class);
        // The caller's bundle is passed to putExtras as it is, without the null check used in
        // startBottomNavigation.
        intent.putExtras(extras);
        return intent;
    }

    public static Intent createBrowserIntent(Context context, String url) {
        Intent intent = new Intent();

        intent.setClass(context, BrowserActivity.class);
        // The URL travels as a string extra under this key; the intent is returned unstarted.
        intent.putExtra("BrowserActivity.EXTRA_URL", url);

        return intent;
    }
}
