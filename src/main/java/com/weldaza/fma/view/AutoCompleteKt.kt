/*
 * Extends AutoCompleteTextView with an item-click handler run with the view as receiver. It also
 * adds validation that posts a callback only when the validator changed the text, and can be
 * deferred to run only while the field lacks focus.
 */
package com.weldaza.fma.view

import android.widget.AutoCompleteTextView

fun AutoCompleteTextView.onItemClickDo(action: AutoCompleteTextView.(pos: Int) -> Unit) {
    setOnItemClickListener { _, _, position, _ ->
        action(position)
    }
}

fun AutoCompleteTextView.performValidation(afterFixApplied: () -> Unit) {
    val text = this.text?.toString()
    this.performValidation()
    if (text != this.text?.toString()) {
        this.post(afterFixApplied)
    }
}

fun AutoCompleteTextView.postPerformValidation(afterFixApplied: () -> Unit = {}) {
    post {
        if (!isFocused) {
            performValidation(afterFixApplied)
        }
    }
}
