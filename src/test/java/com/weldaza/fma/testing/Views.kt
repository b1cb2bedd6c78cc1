package com.weldaza.fma.testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children

/** The non-empty texts shown in this view and the views inside it, in layout order. */
fun View.texts(): List<String> = when (this) {
    is TextView -> if (isShown && text.isNotEmpty()) listOf(text.toString()) else emptyList()
    is ViewGroup -> children.flatMap { it.texts() }.toList()
    else -> emptyList()
}
