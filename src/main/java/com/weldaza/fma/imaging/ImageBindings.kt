/*
 * Data-binding helpers that load a URL into an ImageView with Glide. bindImage turns the optional
 * dp size into pixels and picks a loader by crop name. Each loader builds a request with that crop
 * and a placeholder. The size override is added only when a size was given, and the request
 * targets the view.
 */
package com.weldaza.fma.imaging

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.weldaza.fma.core.extensions.display.dpToPx
import com.weldaza.willowlondon.R

@BindingAdapter(
    value = [
        "imageUrl",
        "imageCropType",
        "imagePlaceholder",
        "imageSizeDp"
    ],
    requireAll = false
)
/**
 * With requireAll = false, any of the four attributes may be left out of the layout and then
 * arrives as null.
 */
fun ImageView.bindImage(
    imageUrl: String?,
    imageCropType: String?,
    imagePlaceholder: Drawable?,
    targetSizeDp: Int?
) {

    // Assume the caller has provided a desired size in `dp`.  Adjust for display.
    val targetSizeInPixels = targetSizeDp?.let { dpToPx(resources.displayMetrics, targetSizeDp) }

    // Any other value, including null or a misspelling, falls back to center crop.
    when (imageCropType) {
        "centerInside" -> loadCenterInside(imageUrl, imagePlaceholder, targetSizeInPixels)
        "circleCrop" -> loadCircleCrop(imageUrl, imagePlaceholder, targetSizeInPixels)
        else -> loadCenterCrop(imageUrl, imagePlaceholder, targetSizeInPixels)
    }
}

/**
 * Enforce a default placeholder for all Glide calls
 */
private fun withPlaceholder(request: RequestBuilder<Drawable>, placeholder: Drawable?): RequestBuilder<Drawable> {
    // A null placeholder is replaced by brand_logo, so every request made through here has one.
    return placeholder?.let { request.placeholder(it) } ?: request.placeholder(R.drawable.brand_logo)
}

/**
 * Center crop fills the view and trims whatever overflows.
 */
fun ImageView.loadCenterCrop(imageUrl: String?, placeholder: Drawable?, targetSizeInPixels: Int?) {

    val options = Glide.with(context)
        .load(imageUrl)
        .centerCrop()

    withPlaceholder(options, placeholder).apply {
        // With one argument, Glide's override uses the same pixel size for width and height.
        // Without it, Glide sizes the image to the view.
        targetSizeInPixels?.let { override(targetSizeInPixels) }
    }.into(this)
}

/**
 * Center inside fits the whole image within the bounds, shrinking it but never enlarging it.
 */
fun ImageView.loadCenterInside(imageUrl: String?, placeholder: Drawable?, targetSizeInPixels: Int?) {
    val options = Glide.with(context)
        .load(imageUrl)
        .centerInside()

    withPlaceholder(options, placeholder).apply {
        targetSizeInPixels?.let { override(targetSizeInPixels) }
    }.into(this)
}

/**
 * Circle crop masks the result to a circle.
 */
fun ImageView.loadCircleCrop(imageUrl: String?, placeholder: Drawable?, targetSizeInPixels: Int?) {
    val options = Glide.with(context)
        .load(imageUrl)
        .circleCrop()

    withPlaceholder(options, placeholder).apply {
        targetSizeInPixels?.let { override(targetSizeInPixels) }
    }.into(this)
}
