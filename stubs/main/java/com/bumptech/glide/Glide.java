// Stand-in for the Glide image library (com.bumptech.glide, not served): the entry point that starts a load.
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Starts image loads for a context.
 */
public final class Glide {

    private Glide() {
    }

    /** The loads of the given context; they use its application's resources. */
    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return new RequestManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
