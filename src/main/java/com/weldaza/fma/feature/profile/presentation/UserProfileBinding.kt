/*
 * Loads the profile's image URL into the given ImageView, passing the initials to the loader as
 * its placeholder.
 */
package com.weldaza.fma.feature.profile.presentation

import android.widget.ImageView
import com.weldaza.fma.imaging.ImageLoader

fun UserProfileView.bindImage(imageView: ImageView) {
    ImageLoader.with(imageView.context)
        .load(imageUrl)
        .placeholder(imageView.context, initials)
        .into(imageView)
}
