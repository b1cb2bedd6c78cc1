/*
 * Data-binding adapters that turn a nullable Boolean into view visibility for the isVisible and
 * isInvisible attributes.
 */
@file:JvmName("BindingAdaptersKt")
package com.weldaza.fma.util

import android.view.View
import androidx.databinding.BindingAdapter
import com.weldaza.fma.asyncsupport.isTrue

@BindingAdapter("isVisible")
fun View.setVisible(value: Boolean?) {
    // GONE releases the view's layout space, unlike INVISIBLE in setInvisible.
    visibility = if (value.isTrue()) View.VISIBLE else View.GONE
}

@BindingAdapter("isInvisible")
fun View.setInvisible(value: Boolean?) {
    // INVISIBLE hides the view but keeps its layout space.
    visibility = if (value.isTrue()) View.INVISIBLE else View.VISIBLE
}
