/*
 * Wraps the inflated waiver screen so callers reach its toolbar and waiver text through typed
 * fields instead of repeated lookups. You get an instance either from bind, which looks up each
 * required child by ID and stops at the first one missing, or from inflate, which builds the
 * layout and then hands it to bind. The toolbar view is itself wrapped through
 * AppToolbarBinding.bind before the constructor runs.
 */
package com.weldaza.fma.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldaza.willowlondon.R;

/**
 * ViewBinding for fragment_liability_waiver layout.
 */
public final class LiabilityWaiverBinding implements ViewBinding {

    /**
     * bind casts the passed view to ConstraintLayout, so a root of any other type fails with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppToolbarBinding appToolbar;

    @NonNull
    public final TextView liabilityWaiver;

    private LiabilityWaiverBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppToolbarBinding appToolbar,
            @NonNull TextView liabilityWaiver,
            @NonNull ConstraintLayout root,
            @NonNull ScrollView scrollView
    ) {
        this.rootLayout = rootLayout;
        this.appToolbar = appToolbar;
        this.liabilityWaiver = liabilityWaiver;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LiabilityWaiverBinding bind(@NonNull View rootView) {
        int id;

        // The shared id variable holds the ID being looked up, so each error message can name the
        // missing resource through getResourceName.
        id = R.id.appToolbar;
        View appToolbar = rootView.findViewById(id);
        if (appToolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        AppToolbarBinding appToolbarBinding = AppToolbarBinding.bind(appToolbar);

        id = R.id.liabilityWaiver;
        TextView liabilityWaiver = (TextView) rootView.findViewById(id);
        if (liabilityWaiver == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The scroll view must exist for bind to succeed; without it bind throws
        // NullPointerException naming scrollView.
        id = R.id.scrollView;
        ScrollView scrollView = (ScrollView) rootView.findViewById(id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        return new LiabilityWaiverBinding(
                (ConstraintLayout) rootView,
                appToolbarBinding,
                liabilityWaiver,
                (ConstraintLayout) rootView,
                scrollView
        );
    }

    @NonNull
    public static LiabilityWaiverBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater is called with false so the parent's layout params still apply but the
        // inflater returns the layout root rather than the parent. The root is then added by hand,
        // so bind always gets the root view.
        View root = inflater.inflate(R.layout.fragment_liability_waiver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
