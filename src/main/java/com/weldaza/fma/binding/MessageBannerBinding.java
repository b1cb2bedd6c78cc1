/*
 * Wraps a message banner whose LinearLayout root holds an icon, a header and a subheader. bind
 * first checks that all three ids resolve, and only then looks them up again to build the binding.
 * There is no inflate method, so callers bind a view they already have.
 */
package com.weldaza.fma.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weldaza.willowlondon.R;

/**
 * ViewBinding for view_message_banner layout.
 */
public final class MessageBannerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout messageLayout;

    @NonNull
    public final ImageView messageIcon;

    @NonNull
    public final TextView messageHeader;

    @NonNull
    public final TextView messageSubHeader;

    private MessageBannerBinding(@NonNull LinearLayout messageLayout, @NonNull ImageView messageIcon,
                                 @NonNull TextView messageHeader, @NonNull TextView messageSubHeader) {
        this.messageLayout = messageLayout;
        this.messageIcon = messageIcon;
        this.messageHeader = messageHeader;
        this.messageSubHeader = messageSubHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return messageLayout;
    }

    @NonNull
    public static MessageBannerBinding bind(@NonNull View rootView) {
        // The array order sets which missing view is reported: if both the icon and the header are
        // missing, the message names the icon.
        int[] ids = {R.id.messageIcon, R.id.messageHeader, R.id.messageSubHeader};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(id));
            }
        }
        // Each view is found a second time, and the loop above ensures none is null. The generic
        // findViewById takes its type from the constructor parameters, so a view of another type
        // throws ClassCastException here.
        return new MessageBannerBinding((LinearLayout) rootView, rootView.findViewById(R.id.messageIcon),
                rootView.findViewById(R.id.messageHeader), rootView.findViewById(R.id.messageSubHeader));
    }
}
