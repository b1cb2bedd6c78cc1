// Stand-in for the Android support library (android.support.v4.view, not served): the two view helpers that
// android-iconify 2.2.2, built against it, calls; they do what androidx.core's ViewCompat does (the app's own
// build rewrote these references to androidx).
package android.support.v4.view;

import android.view.View;

/**
 * Support library view helpers, answered by androidx.core's.
 */
public final class ViewCompat {

    private ViewCompat() {
    }

    /** Whether the view is attached to a window. */
    public static boolean isAttachedToWindow(View view) {
        return androidx.core.view.ViewCompat.isAttachedToWindow(view);
    }

    /** Runs the action on the view's next animation frame. */
    public static void postOnAnimation(View view, Runnable action) {
        androidx.core.view.ViewCompat.postOnAnimation(view, action);
    }
}
