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
import android.content.pm.ResolveInfo;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import backend.HostBrowser;
import com.weldaza.fma.config.AppPreferences;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import backend.DeviceHost;
import backend.FcmHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app in Robolectric: the Application from the manifest, then the launcher activity and the screens it opens.
 * A dialog the app shows is printed and then closed, as a member would; the run ends on the first screen that stays.
 * With -Dstart.tap=A,B the member then taps the view showing "A" (on the screen, or in a dialog instead of closing
 * it), waits, taps "B", and so on; an entry "Label=text" types text into the field whose hint or label is Label, and
 * an entry naming an item of a shown spinner or list chooses it. A screen that ends returns to the one before it,
 * with its result. A page the app opens in the browser is opened on the stand-in (HostBrowser), whose redirect
 * returns to the app; a screen started again with CLEAR_TOP gets the new intent.
 * With -Dstart.extras=KEY=VALUE;KEY=VALUE the app is started again from its launcher with these string extras once the run
 * stays on a screen, as a notification the member taps starts it (a review notification: StartAction=visitReview and
 * its ReviewEvent); an intent of the app's own screens (a deep link) opens the screen that takes it.
 * FCM hands the app a token at the start; with -Dstart.push=TEXT it then hands the app a push message once the run
 * stays on a screen, and the notification the app posts is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private static final long QUIET_MILLIS = 3000;
    private static final long MAX_MILLIS = 30000;
    private static final long MAX_MILLIS_A_TAP = 10000;
    private final Deque<String> taps = new ArrayDeque<>();
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName() + " (" + app.getPackageName() + ")");
        // Android installs the manifest's content providers when it starts the app; Robolectric doesn't
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // The device's calendar, and the calendar permissions a member grants when the app asks for them
        DeviceHost.INSTANCE.install(app);
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR);

        HostBrowser.INSTANCE.install(app);
        String studio = System.getProperty("start.studio", "");
        if (!studio.isEmpty()) {
            AppPreferences.getInstance(app).setGymId(studio);
            System.out.println("Saved studio: " + studio);
        }

        FcmHost.deliverToken(app, "start-device-token");
        System.out.println("FCM token handed to the app: start-device-token");

        String extras = System.getProperty("start.extras", "");
        String tap = System.getProperty("start.tap", "");
        if (!tap.isEmpty()) taps.addAll(Arrays.asList(tap.split(",")));

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long end = System.currentTimeMillis() + MAX_MILLIS + taps.size() * MAX_MILLIS_A_TAP + (extras.isEmpty() ? 0 : MAX_MILLIS);
        while (System.currentTimeMillis() < end) {
            if (intent != null && HostBrowser.INSTANCE.opens(intent)) {
                System.out.println("Browser: " + intent.getDataString());
                intent = HostBrowser.INSTANCE.open(app, intent);
                System.out.println("Browser returns to the app: " + intent.getDataString());
            }
            ActivityController<? extends Activity> started = intent == null ? null : startedBefore(intent);
            if (started != null) {
                while (screens.peek() != started) close();
                Activity again = started.newIntent(intent).restart().resume().get();
                System.out.println("Again " + again.getClass().getSimpleName() + ":");
                print(again.getWindow().getDecorView(), "  ");
            } else if (intent != null) {
                ActivityController<? extends Activity> screen = launch(intent);
                if (screen == null && (intent.getComponent() != null || screens.isEmpty())) return;
                if (screen != null) {
                    ActivityController<? extends Activity> before = screens.peek();
                    if (before != null) {
                        if (before.get().isFinishing()) close(); else before.pause().stop();
                    }
                    screens.push(screen);
                }
            }
            Activity activity = screens.peek().get();
            intent = runUntilNextScreen(app, activity, end);
            if (intent == null) {
                if (!activity.isFinishing() && !extras.isEmpty()) {
                    intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                    for (String extra : extras.split(";")) {
                        intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
                    }
                    System.out.println("The app started again with " + extras);
                    extras = "";
                    continue;
                }
                if (!activity.isFinishing()) break;
                ActivityController<? extends Activity> ended = screens.peek();
                close();
                if (screens.isEmpty()) return;
                returnResult(ended, screens.peek().restart().get());
                Activity back = screens.peek().resume().get();
                System.out.println("Back to " + back.getClass().getSimpleName() + ":");
                print(back.getWindow().getDecorView(), "  ");
            }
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

    /** The screen on the stack that [intent] starts again (CLEAR_TOP), if any. */
    private ActivityController<? extends Activity> startedBefore(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0 || intent.getComponent() == null) return null;
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get().getClass().getName().equals(intent.getComponent().getClassName())) return screen;
        }
        return null;
    }

    /** Hands [ended]'s result to [back], if [back] started it for one. */
    private static void returnResult(ActivityController<? extends Activity> ended, Activity back) {
        try {
            shadowOf(back).receiveResult(ended.getIntent(), shadowOf(ended.get()).getResultCode(), shadowOf(ended.get()).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // started with startActivity: no result to hand back
        }
    }

    /** Ends the screen on top, as Android does once it has finished. */
    private void close() {
        ActivityController<? extends Activity> screen = screens.pop();
        if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
    }

    private ActivityController<? extends Activity> launch(Intent intent) {
        ComponentName component = intent.getComponent();
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo own = component == null ? app.getPackageManager().resolveActivity(intent, 0) : null;
        if (own != null && own.activityInfo.packageName.equals(app.getPackageName())) {
            component = intent.setClassName(app, own.activityInfo.name).getComponent();
        }
        if (component == null) {
            // another app's screen (the share sheet, the dialer): the member comes back to the app
            Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            Intent shown = shared != null ? shared : intent;
            System.out.println("Another app: " + shown.getAction() + (shown.getStringExtra(Intent.EXTRA_TEXT) != null
                    ? " \"" + shown.getStringExtra(Intent.EXTRA_TEXT) + "\"" : shown.getDataString() != null ? " " + shown.getDataString() : ""));
            return null;
        }
        Class<? extends Activity> activityClass;
        try {
            activityClass = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println(component.getClassName() + " is not in the build yet.");
            return null;
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(activityClass, intent).setup();
        Activity activity = screen.get();
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
        return screen;
    }

    /** Runs the app until it opens another activity (returned) or stays quiet on this one (null). */
    private Intent runUntilNextScreen(Application app, Activity activity, long end) throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        Dialog seen = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            if (activity.isFinishing()) return null;
            Dialog dialog = latestShowingDialog();
            if (dialog != null && dialog != seen) {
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

    /** The dialog shown last of those still showing (one shown later may have been closed already). */
    private static Dialog latestShowingDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** Does what the member asked for next (types, chooses or taps), if [root] shows what it names. */
    private boolean tap(View root) {
        if (taps.isEmpty()) return false;
        // the member takes a moment: the app's clock (which Robolectric holds still) moves on, as debounced buttons expect
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String entry = taps.peek();
        int equals = entry.indexOf('=');
        if (equals > 0) {
            EditText field = findField(root, entry.substring(0, equals));
            if (field == null) return false;
            System.out.println("Type: " + taps.pop());
            field.requestFocus();
            field.setText(entry.substring(equals + 1));
            if (field instanceof AutoCompleteTextView) pick((AutoCompleteTextView) field, entry.substring(equals + 1));
            return true;
        }
        if (choose(root, entry)) return true;
        View view = find(root, entry);
        if (view == null) view = scrollTo(root, entry);
        while (view != null && !view.isClickable()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        if (view == null) return false;
        System.out.println("Tap: " + taps.pop());
        return view.performClick();
    }

    /** Picks the option showing [text] that a pick-list field offers for what was typed, as a member taps it in its list. */
    private static void pick(AutoCompleteTextView field, String text) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            ListAdapter adapter = field.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (!text.equals(String.valueOf(adapter.getItem(i))) || field.getOnItemClickListener() == null) continue;
                field.getOnItemClickListener().onItemClick(null, null, i, adapter.getItemId(i));
                return;
            }
            try { Thread.sleep(50); } catch (InterruptedException e) { return; }
        }
    }

    /** Chooses the item showing [text] of a shown spinner or list in [view]. */
    private boolean choose(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (!text.equals(String.valueOf(list.getAdapter().getItem(i)))) continue;
                System.out.println("Choose: " + taps.pop());
                if (list instanceof Spinner) list.setSelection(i);
                else list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getAdapter().getItemId(i));
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (choose(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The shown text field whose hint, or whose text input layout's hint, is [label]. */
    private static EditText findField(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextInputLayout && label.contentEquals(String.valueOf(((TextInputLayout) view).getHint()))) {
            return ((TextInputLayout) view).getEditText();
        }
        if (view instanceof EditText && label.contentEquals(String.valueOf(((EditText) view).getHint()))) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findField(group.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the shown lists of [root] down, as a member looks further down a list, until one shows [text]. */
    private static View scrollTo(View root, String text) {
        List<RecyclerView> lists = new ArrayList<>();
        collectLists(root, lists);
        for (RecyclerView list : lists) {
            for (int page = 0; page < 20 && list.canScrollVertically(1); page++) {
                list.scrollBy(0, list.getHeight() / 2);
                shadowOf(Looper.getMainLooper()).idle();
                View found = find(root, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collectLists(View view, List<RecyclerView> lists) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView) lists.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectLists(((ViewGroup) view).getChildAt(i), lists);
        }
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

    /** Prints the text of each shown view (a field as its label and text), indented by its depth. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextInputLayout) {
            TextInputLayout field = (TextInputLayout) view;
            EditText text = field.getEditText();
            boolean secret = text != null && text.getTransformationMethod() instanceof PasswordTransformationMethod;
            System.out.println(indent + field.getHint() + ": "
                    + (text == null ? "" : secret ? "*".repeat(text.length()) : text.getText())
                    + (field.getError() != null ? "  (" + field.getError() + ")" : ""));
            return;
        }
        if (view instanceof WebView) {
            System.out.println(indent + "Web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
