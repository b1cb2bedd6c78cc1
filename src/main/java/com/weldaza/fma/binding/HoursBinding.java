/*
 * Wraps the hours layout, a LinearLayout root holding a titleText TextView. bind checks that the
 * title exists and stores both views. Each inflate method creates the layout and then goes through
 * bind.
 */
package com.weldaza.fma.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldaza.willowlondon.R;

/**
 * ViewBinding for hours layout.
 */
public final class HoursBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    private HoursBinding(@NonNull LinearLayout rootLayout,
                         @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HoursBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.titleText;
        // findViewById searches the root and all of its descendants, so the title may sit at any
        // depth.
        TextView titleText = (TextView) rootView.findViewById(id);
        if (titleText == null) {
            // A missing view fails at once, with its resource name in the message, instead of
            // leaving a null field.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new HoursBinding((LinearLayout) rootView, titleText);
    }

    @NonNull
    public static HoursBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HoursBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // attachToRoot is false because inflate would otherwise return the parent, and bind needs
        // the layout's own root. The parent still supplies layout params, and the view is added by
        // hand below.
        View root = inflater.inflate(R.layout.hours, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
