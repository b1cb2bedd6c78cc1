/*
 * Pushes a FieldOptions state into a Material text layout and its auto-complete input.
 * bindAutoComplete takes the adapter already set on the input, passes it to applyTo, and then sets
 * the item-click listener.
 */
package com.weldaza.fma.feature.profile.presentation.bindings

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import com.weldaza.fma.feature.profile.presentation.FieldOptions
import com.weldaza.fma.asyncsupport.AutoCompleteAdapter
import com.google.android.material.textfield.TextInputLayout

fun <T : Any> FieldOptions<T>.applyTo(
    layout: TextInputLayout,
    input: AutoCompleteTextView,
    adapter: AutoCompleteAdapter<T>,
) {
    layout.visibility = if (isVisible) View.VISIBLE else View.GONE
    // Error and helper text are set even when the field is hidden, and a null value clears what
    // was shown before.
    layout.error = error
    layout.helperText = helperText
    layout.isEnabled = isEnabled
    adapter.updateItems(options)
    input.setText(text)
}

/** Shows [autocompleteField] in its layout and input, whose adapter lists the field's options. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> bindAutoComplete(
    autocompleteField: FieldOptions<T>,
    autoCompleteLayout: TextInputLayout,
    autoCompleteInput: AutoCompleteTextView,
    onItemClickListener: AdapterView.OnItemClickListener,
) {
    // The cast throws if the input's adapter is not an AutoCompleteAdapter, but the element type T
    // is not checked at runtime, which is why the warning is suppressed.
    autocompleteField.applyTo(autoCompleteLayout, autoCompleteInput, autoCompleteInput.adapter as AutoCompleteAdapter<T>)
    autoCompleteInput.onItemClickListener = onItemClickListener
}
