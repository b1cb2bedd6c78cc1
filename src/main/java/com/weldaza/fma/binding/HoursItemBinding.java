/*
 * Wraps one row of hours_item: a LinearLayout root with a dayText and an hoursText TextView. bind
 * looks up both views by id and throws with the resource name if either is missing. inflate
 * creates the row, adds it to the parent when asked, and then binds it.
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
 * ViewBinding for hours_item layout.
 */
public final class HoursItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView dayText;

    @NonNull
    public final TextView hoursText;

    private HoursItemBinding(@NonNull LinearLayout rootLayout,
                             @NonNull TextView dayText,
                             @NonNull TextView hoursText) {
        this.rootLayout = rootLayout;
        this.dayText = dayText;
        this.hoursText = hoursText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HoursItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the error message names the view that was not
        // found.
        int id;

        id = R.id.dayText;
        TextView dayText = (TextView) rootView.findViewById(id);
        if (dayText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Checked after dayText, so when both views are missing, only dayText is reported.
        id = R.id.hoursText;
        TextView hoursText = (TextView) rootView.findViewById(id);
        if (hoursText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The cast throws ClassCastException if the row's root is not a LinearLayout.
        return new HoursItemBinding((LinearLayout) rootView, dayText, hoursText);
    }

    @NonNull
    public static HoursItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // attachToRoot is false because inflate would then return the parent rather than the row
        // that bind must receive; the row is added to the parent in the next step instead.
        View root = inflater.inflate(R.layout.hours_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
