// Stand-in for the Glide image library (com.bumptech.glide, not served): makes the load of one image.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Makes image loads for one context.
 */
public class RequestManager {

    private final Context context;

    RequestManager(@NonNull Context context) {
        this.context = context;
    }

    /** A load of the drawable resource with the given id. */
    @NonNull
    public RequestBuilder<Drawable> load(@DrawableRes @Nullable Integer resourceId) {
        return new RequestBuilder<>(context, resourceId);
    }

    /** A load of the image at the URL: remote images are not fetched, so the load shows its placeholder. */
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable String url) {
        // The URL is ignored and nothing is fetched in this stub, unlike Glide, which loads the
        // image from it.
        return new RequestBuilder<>(context, null);
    }
}
