/*
 * Wraps a layout whose root view is itself the toolbar, so getRoot() and appToolbar return the
 * same object.
 */
package com.weldaza.fma.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * ViewBinding for app_toolbar layout.
 */
public final class AppToolbarBinding implements ViewBinding {

    @NonNull
    private final MaterialToolbar rootView;

    @NonNull
    public final MaterialToolbar appToolbar;

    private AppToolbarBinding(@NonNull MaterialToolbar rootView, @NonNull MaterialToolbar appToolbar) {
        this.rootView = rootView;
        this.appToolbar = appToolbar;
    }

    @Override
    @NonNull
    public MaterialToolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static AppToolbarBinding bind(@NonNull View rootView) {
        // A null root throws here, before the cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookup is needed: the root is cast directly, and a root of another type throws
        // ClassCastException.
        MaterialToolbar appToolbar = (MaterialToolbar) rootView;
        return new AppToolbarBinding(appToolbar, appToolbar);
    }
}
