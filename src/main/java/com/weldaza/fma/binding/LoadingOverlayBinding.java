/*
 * Binds the loading overlay layout: a FrameLayout root holding a progress bar. bind checks only
 * that the progress bar exists, then exposes the root through getRoot.
 */
package com.weldaza.fma.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weldaza.willowlondon.R;

public final class LoadingOverlayBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootLayout;

    private LoadingOverlayBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull ProgressBar loadingIcon,
            @NonNull FrameLayout root
    ) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LoadingOverlayBinding bind(@NonNull View rootView) {
        // If loadingIcon is absent, bind throws NullPointerException with its resource name, so a
        // mismatched layout fails at bind time instead of later.
        int id = R.id.loadingIcon;
        ProgressBar loadingIcon = (ProgressBar) rootView.findViewById(id);
        if (loadingIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        return new LoadingOverlayBinding(
                (FrameLayout) rootView,
                loadingIcon,
                (FrameLayout) rootView
        );
    }
}
