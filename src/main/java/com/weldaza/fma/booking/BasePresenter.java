package com.weldaza.fma.booking;

import android.os.Bundle;

/**
 * Base of the presenters and loaders that run backend work for a screen.
 * The screen attaches the presenter while it shows, and cancels or detaches it when it goes away;
 * subclasses release their listeners and cancel their pending requests in {@link #detach()}.
 */
public abstract class BasePresenter {

    private boolean attached;

    /**
     * The screen uses the presenter again
     */
    public void attach() {
        attached = true;
    }

    /**
     * The screen no longer uses the presenter: pending work is dropped
     */
    public void detach() {
        attached = false;
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * The screen came back to the foreground
     */
    public void onResume() {
        attach();
    }

    /**
     * The screen is destroyed
     */
    public void onDestroy() {
        detach();
    }

    /**
     * Cancels the pending work (the screen is paused)
     */
    public void cancel() {
        detach();
    }

    /**
     * Restores the presenter after its screen was recreated; presenters keep no saved state of
     * their own, so the presenter simply becomes attached again
     */
    public void restoreState(Bundle savedInstanceState) {
        attach();
    }
}
