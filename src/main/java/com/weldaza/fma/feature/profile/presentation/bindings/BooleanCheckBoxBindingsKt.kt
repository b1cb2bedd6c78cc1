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
    layout.visibility = if (isVisible) View.VISIBLE else View.GONE
    layout.isEnabled = isEnabled
    layout.error = error
    input.setCheckedWhileIgnoringChanges(listener, displayValue)
}
