/*
 * Shows a waiver-agreement Boolean field as a checkbox inside a TextInputLayout.
 * bindBooleanCheckBox only forwards its arguments to applyTo.
 */
package com.weldaza.fma.feature.profile.presentation.bindings

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.weldaza.fma.feature.common.view.setCheckedWhileIgnoringChanges
import com.weldaza.fma.feature.profile.domain.WaiverAgreementResult
import com.weldaza.fma.feature.profile.presentation.FieldView
import com.google.android.material.textfield.TextInputLayout

fun FieldView<WaiverAgreementResult, Boolean>.applyTo(
    layout: TextInputLayout,
    input: CheckBox,
    listener: CompoundButton.OnCheckedChangeListener,
) {
    // GONE removes the whole layout from the screen's layout pass, not just its drawing.
    layout.visibility = if (visible) View.VISIBLE else View.GONE
    layout.isEnabled = enabled
    layout.error = error
    // The listener is handed to the helper together with displayValue, and this function never
    // sets the listener on the checkbox itself.
    input.setCheckedWhileIgnoringChanges(listener, displayValue)
}

fun bindBooleanCheckBox(
    checkboxField: FieldView<WaiverAgreementResult, Boolean>,
    checkBoxLayout: TextInputLayout,
    checkBox: CheckBox,
    onCheckedChangeListener: CompoundButton.OnCheckedChangeListener,
) = checkboxField.applyTo(checkBoxLayout, checkBox, onCheckedChangeListener)
