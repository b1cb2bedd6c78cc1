package com.weldaza.fma.util.ext.view

import android.widget.AutoCompleteTextView

/** Validates the field's text against its options; an invalid text is fixed, which tells the field's listener. */
fun AutoCompleteTextView.performValidationAndNotify() {
    performValidation()
}
