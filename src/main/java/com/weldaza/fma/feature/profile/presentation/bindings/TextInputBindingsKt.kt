/*
 * Copies a StringFieldView's visibility, enabled flag, error and display value onto a
 * TextInputLayout and its edit text. bindTextInput only forwards its arguments to applyTo.
 */
package com.weldaza.fma.feature.profile.presentation.bindings

import android.text.TextWatcher
import android.view.View
import com.weldaza.fma.feature.common.view.setTextIgnoringChanges
import com.weldaza.fma.feature.profile.presentation.StringFieldView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

fun StringFieldView.applyTo(
    layout: TextInputLayout,
    input: TextInputEditText,
    textWatcher: TextWatcher,
) {
    layout.visibility = if (visible) View.VISIBLE else View.GONE
    layout.isEnabled = enabled
    layout.error = error
    // The watcher is passed to the helper along with the new text, rather than being attached
    // here.
    input.setTextIgnoringChanges(textWatcher, displayValue)
}

fun bindTextInput(
    textField: StringFieldView,
    layout: TextInputLayout,
    input: TextInputEditText,
    textWatcher: TextWatcher,
) = textField.applyTo(layout, input, textWatcher)
