/*
 * Helpers that add placeholder, error and border settings to a Glide options object and return it
 * for chaining. Both avatar helpers add a CircleBorderTransform with the standard border width.
 * The first takes its color from a color resource, the second from a theme attribute.
 */
package com.weldaza.fma.imaging

import android.content.Context
import android.graphics.drawable.LayerDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.request.BaseRequestOptions
import com.weldaza.fma.core.extensions.context.resolveColorAttribute
import com.weldaza.fma.views.avatar.InitialsDrawable
import com.weldaza.willowlondon.R

/**
 * Apply a standard avatar-style circular border placeholder
 */
fun circleBorderPlaceholder(options: BaseRequestOptions<*>, context: Context, @ColorRes colorId: Int): BaseRequestOptions<*> {
    // The cast throws ClassCastException if profile_silhouette is not a layer list.
    val placeholder = ContextCompat.getDrawable(context, R.drawable.profile_silhouette) as LayerDrawable
    val background = placeholder.findDrawableByLayerId(R.id.background)
    val borderColor = ContextCompat.getColor(context, colorId)
    val borderWidth = context.resources.getDimension(R.dimen.photo_border_width)
    // Only the background layer is tinted, so the placeholder's backdrop shares the color drawn as
    // the border around the loaded image.
    DrawableCompat.setTint(background, borderColor)

    val circleBorderTransform = CircleBorderTransform(
        borderWidth = borderWidth,
        borderColor = borderColor
    )
    return options.transform(circleBorderTransform).placeholder(placeholder)
}

/**
 * Apply a standard initials placeholder
 */
fun initialsPlaceholder(options: BaseRequestOptions<*>, context: Context, initials: String): BaseRequestOptions<*> {
    // The default picture shows while loading. The initials appear only if the load fails.
    return options
        .placeholder(R.drawable.profile_picture_default)
        .error(InitialsDrawable(context, initials))
        .transform(
            CircleBorderTransform(
                borderWidth = context.resources.getDimension(R.dimen.photo_border_width),
                borderColor = context.resolveColorAttribute(R.attr.profilePicBorderColor)
            )
        )
}

/**
 * Apply a standard video thumbnail placeholder
 */
fun videoThumbnailPlaceholder(options: BaseRequestOptions<*>): BaseRequestOptions<*> {
    // The same drawable covers both loading and failure, so a broken thumbnail looks like one
    // still loading.
    return options
        .placeholder(R.drawable.video_thumbnail_placeholder)
        .error(R.drawable.video_thumbnail_placeholder)
}
