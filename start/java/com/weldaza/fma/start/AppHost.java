package com.weldaza.fma.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import com.weldaza.fma.config.AppPreferences;

import backend.FcmHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app in Robolectric: the Application from the manifest, then the launcher activity and the screens it opens.
 * A dialog the app shows is printed and then closed, as a member would; the run ends on the first screen that stays.
 * With -Dstart.tap=A,B the member then taps the view showing "A" (on the screen, or in a dialog instead of closing
 * it), waits, taps "B", and so on. FCM hands the app a token at the start; with -Dstart.push=TEXT it then hands the app
 * a push message, and the notification the app posts is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private static final long QUIET_MILLIS = 3000;
    private static final long MAX_MILLIS = 30000;
    private final Deque<String> taps = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName() + " (" + app.getPackageName() + ")");
        // Android installs the manifest's content providers when it starts the app; Robolectric doesn't
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }

        String studio = System.getProperty("start.studio", "");
        if (!studio.isEmpty()) {
            AppPreferences.getInstance(app).setGymId(studio);
            System.out.println("Saved studio: " + studio);
        }

        FcmHost.deliverToken(app, "start-device-token");
        System.out.println("FCM token handed to the app: start-device-token");

        String tap = System.getProperty("start.tap", "");
        if (!tap.isEmpty()) taps.addAll(Arrays.asList(tap.split(",")));

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long end = System.currentTimeMillis() + MAX_MILLIS;
        while (intent != null && System.currentTimeMillis() < end) {
            Activity activity = launch(intent);
            if (activity == null) return;
            intent = runUntilNextScreen(app, activity, end);
        }

        String push = System.getProperty("start.push", "");
        if (!push.isEmpty()) {
            System.out.println("Push handed to the app: " + push);
            FcmHost.deliverMessage(app, push);
            for (Notification notification : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                System.out.println("  Notification: " + shadowOf(notification).getContentTitle() + " / " + shadowOf(notification).getContentText());
            }
        }
    }

    private Activity launch(Intent intent) {
        ComponentName component = intent.getComponent();
        Class<? extends Activity> activityClass;
        try {
            activityClass = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println(component.getClassName() + " is not in the build yet.");
            return null;
        }
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
        return activity;
    }

    /** Runs the app until it opens another activity (returned) or stays quiet on this one (null). */
    private Intent runUntilNextScreen(Application app, Activity activity, long end) throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        Dialog seen = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != seen && dialog.isShowing()) {
                seen = dialog;
                quietSince = System.currentTimeMillis();
            }
            if (System.currentTimeMillis() - quietSince > QUIET_MILLIS) {
                if (seen != null && seen.isShowing()) {
                    System.out.println("  Dialog:");
                    print(seen.getWindow().getDecorView(), "    ");
                    if (!tap(seen.getWindow().getDecorView())) seen.dismiss();
                } else {
                    System.out.println("Stays on " + activity.getClass().getSimpleName() + ":");
                    print(activity.getWindow().getDecorView(), "  ");
                    if (!tap(activity.getWindow().getDecorView())) return null;
                }
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Taps the next view the member asked for, if [root] shows it. */
    private boolean tap(View root) {
        View view = taps.isEmpty() ? null : find(root, taps.peek());
        while (view != null && !view.isClickable()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        if (view == null) return false;
        System.out.println("Tap: " + taps.pop());
        return view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Prints the text of each shown view, indented by its depth. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
