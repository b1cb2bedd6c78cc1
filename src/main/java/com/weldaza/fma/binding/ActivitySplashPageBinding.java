/*
 * Binds the splash layout, a FrameLayout root holding a required watermark ImageView. Both inflate
 * overloads inflate without attaching, add the root to the parent only when asked, then pass it to
 * bind, which looks the child up and fails at once if it is absent.
 */
package com.weldaza.fma.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldaza.willowlondon.R;

/**
 * ViewBinding for activity_splash_page layout.
 */
public final class ActivitySplashPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView watermark;

    private ActivitySplashPageBinding(@NonNull FrameLayout rootView, @NonNull ImageView watermark) {
        this.rootView = rootView;
        this.watermark = watermark;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashPageBinding bind(@NonNull View rootView) {
        int id = R.id.watermark;
        ImageView watermark = (ImageView) rootView.findViewById(id);
        // A missing watermark throws with the id's resource name in the message, so the failure
        // shows here rather than at first use.
        if (watermark == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        // A root of any other type makes this cast throw ClassCastException.
        return new ActivitySplashPageBinding((FrameLayout) rootView, watermark);
    }

    @NonNull
    public static ActivitySplashPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // With attachToParent false, inflate returns the layout root; if attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_splash_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
