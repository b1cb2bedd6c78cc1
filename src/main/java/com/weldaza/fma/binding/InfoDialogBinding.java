/*
 * Wraps the inflated info dialog layout so callers reach its title, message and two buttons
 * through typed fields instead of repeated view lookups. inflate builds the view tree without
 * attaching it, optionally adds it to the parent, and then hands it to bind. bind resolves each
 * required child by id and builds the immutable holder, or throws naming the first id it could not
 * find.
 */
package com.weldaza.fma.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldaza.willowlondon.R;

public final class InfoDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final TextView titleView;

    private InfoDialogBinding(@NonNull LinearLayout root, @NonNull LinearLayout actions,
            @NonNull FrameLayout content, @NonNull TextView message, @NonNull Button negativeButton,
            @NonNull Button positiveButton, @NonNull TextView title) {
        this.root = root;
        this.messageView = message;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.titleView = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params while the add
        // is done explicitly below, so bind always receives the layout's own root rather than the
        // parent.
        View root = inflater.inflate(com.weldaza.willowlondon.R.layout.dialog_fragment_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as an early exit: each step stores its id before searching, so
        // when any break fires id still holds the resource that was absent and the code after the
        // block can report it by name.
        missingId: {
            id = R.id.actions;
            LinearLayout actions = rootView.findViewById(id);
            if (actions == null) {
                break missingId;
            }

            id = R.id.content;
            FrameLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            id = com.weldaza.willowlondon.R.id.negativeButton;
            Button negativeButton = rootView.findViewById(id);
            if (negativeButton == null) {
                break missingId;
            }

            id = com.weldaza.willowlondon.R.id.positiveButton;
            Button positiveButton = rootView.findViewById(id);
            if (positiveButton == null) {
                break missingId;
            }

            // The title is found by the platform id android.R.id.title, not an app id, so the
            // layout must give its title view that framework id.
            id = android.R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout; any other root type
            // fails here with a ClassCastException.
            return new InfoDialogBinding((LinearLayout) rootView, actions, content, message,
                    negativeButton, positiveButton, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
