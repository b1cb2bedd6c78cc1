/*
 * Makes annotated text clickable by putting a ClickableSpan over ranges tagged with an Annotation
 * whose key is "link". The lambda overload wraps a View callback in a ClickableSpan and hands it
 * to the span overload. The CharSequence overload applies this only when the receiver is a
 * SpannedString.
 */
package com.weldaza.fma.text

import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.View

// Sets the span over every range marked with an annotation whose key is "link".
fun SpannedString.addAction(action: ClickableSpan): SpannableString {
    // Span offsets are read from the original receiver; they line up because the copy holds
    // identical text.
    return SpannableString(this).apply {
        this@addAction.getSpans(0, this@addAction.length, Annotation::class.java).forEach {
            if (it.key == "link") {
                setSpan(
                    action,
                    this@addAction.getSpanStart(it),
                    this@addAction.getSpanEnd(it),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}

fun SpannedString.addAction(action: (View) -> Unit): SpannableString {
    val linkSpan = object: ClickableSpan() {
        override fun onClick(widget: View) {
            action(widget)
        }
    }
    return this.addAction(linkSpan)
}

fun CharSequence.addAction(action: (View) -> Unit): CharSequence {
    // Any other CharSequence, such as a plain String, comes back unchanged with no click action.
    return (this as? SpannedString)?.addAction(action=action) ?: this
}
