package com.weldaza.fma.feature.profile.presentation.bindings

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldaza.fma.feature.profile.presentation.FieldOptions
import com.weldaza.fma.asyncsupport.AutoCompleteAdapter
import com.google.android.material.textfield.TextInputLayout

fun <T> FieldOptions<T>.applyTo(
    layout: TextInputLayout,
    input: AutoCompleteTextView,
    adapter: AutoCompleteAdapter<T>,
) {
    layout.visibility = if (isVisible) View.VISIBLE else View.GONE
    layout.error = error
    layout.helperText = helperText
    layout.isEnabled = isEnabled
    adapter.updateItems(options)
    input.setText(text)
}
