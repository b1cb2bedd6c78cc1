// Stand-in for the Glide image library (com.bumptech.glide, not served): a target the caller writes itself.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Receives a loaded image; written by the caller.
 */
public abstract class CustomTarget<T> {

    /** The image is loaded (called on the main thread). */
    public abstract void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition);

    /** The image delivered before is no longer valid and must not be used. */
    public abstract void onLoadCleared(@Nullable Drawable placeholder);
}
