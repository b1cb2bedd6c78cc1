// Stand-in for the Glide image library (com.bumptech.glide, not served): how a delivered image is shown.
package com.bumptech.glide.request.transition;

/**
 * How an image delivered to a target is brought on screen; none is used here (delivered as null).
 */
public interface Transition<R> {
}
