/*
 * Copies a CheckBoxFieldState's visibility, enabled flag, error and checked value onto a layout
 * and checkbox. bindCheckBox only forwards to applyTo.
 */
package com.weldaza.fma.feature.profile.presentation.bindings

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.weldaza.fma.feature.common.view.setCheckedWhileIgnoringChanges
import com.weldaza.fma.feature.profile.presentation.CheckBoxFieldState
import com.google.android.material.textfield.TextInputLayout

fun CheckBoxFieldState.applyTo(
    layout: TextInputLayout,
    input: CheckBox,
    listener: CompoundButton.OnCheckedChangeListener,
) {
    layout.visibility = if (isVisible) View.VISIBLE else View.GONE
    layout.isEnabled = isEnabled
    layout.error = error
    // The listener goes to the helper with the checked value, so the helper handles the listener
    // around this programmatic change.
    input.setCheckedWhileIgnoringChanges(listener, checked)
}

fun bindCheckBox(
    checkboxField: CheckBoxFieldState,
    checkBoxLayout: TextInputLayout,
    checkBox: CheckBox,
    onCheckedChangeListener: CompoundButton.OnCheckedChangeListener,
) = checkboxField.applyTo(checkBoxLayout, checkBox, onCheckedChangeListener)
