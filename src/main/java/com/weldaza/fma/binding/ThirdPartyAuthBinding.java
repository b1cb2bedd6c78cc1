/*
 * Binds the third-party auth screen: a toolbar and a progress bar on a ConstraintLayout root. bind
 * looks up the toolbar first and wraps it with AppToolbarBinding.bind, then looks up the loading
 * icon, throwing NullPointerException that names the first missing ID. inflate builds the layout
 * without attaching it and then hands the root to bind.
 */
package com.weldaza.fma.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldaza.willowlondon.R;

/**
 * ViewBinding for fragment_third_party_auth layout.
 */
public final class ThirdPartyAuthBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Nested binding built by AppToolbarBinding.bind from the view with ID appToolbar, giving
     * typed access to the included toolbar.
     */
    @NonNull
    public final AppToolbarBinding appToolbar;

    @NonNull
    public final ProgressBar loadingIcon;

    private ThirdPartyAuthBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppToolbarBinding appToolbar,
            @NonNull ProgressBar loadingIcon,
            @NonNull ConstraintLayout root
    ) {
        this.rootLayout = rootLayout;
        this.appToolbar = appToolbar;
        this.loadingIcon = loadingIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ThirdPartyAuthBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.appToolbar;
        View appToolbar = rootView.findViewById(id);
        if (appToolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        AppToolbarBinding appToolbarBinding = AppToolbarBinding.bind(appToolbar);

        // The loading icon is checked only after the toolbar binding succeeds, so a layout missing
        // both reports only the toolbar.
        id = R.id.loadingIcon;
        ProgressBar loadingIcon = (ProgressBar) rootView.findViewById(id);
        if (loadingIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        return new ThirdPartyAuthBinding(
                (ConstraintLayout) rootView,
                appToolbarBinding,
                loadingIcon,
                (ConstraintLayout) rootView
        );
    }

    @NonNull
    public static ThirdPartyAuthBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps the inflater from returning parent. When attachToParent is true the
        // root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_third_party_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
