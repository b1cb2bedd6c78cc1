package com.weldaza.fma.feature.common.view

import android.text.TextWatcher
import android.widget.EditText

/**
 * Helper extension to the EditText to allow you to set the text without triggering the onTextChanged of the TextWatcher.  This is intended to be
 * used when you need to reset the text and there's a possibility for a cycle to include and TextWatcher that is listening to the text change of
 * the EditText.  You should only use off of the TextWatcher's onTextChanged method.  Do not use this on beforeTextChanged because that method call
 * will already be in progress when the text change watcher occurs.  onTextChanged is invoked after a text change is already finished, so the
 * listening method has a moment to unregister before the onTextChanged is invoked, avoiding any possible cycles.
 */
fun EditText.setTextIgnoringChanges(textWatcher: TextWatcher, text: String?) {
    whileIgnoringChanges(textWatcher) { it.setText(text) }
}

/**
 * Helper extension to the EditText to allow you to update the text of the EditText while also keeping track of the provided TextWatcher to prevent loops.
 * This is intended to be used when you need to reset the text and there's a possibility for a cycle to be occur by a TextWatcher that is listening to the text change of
 * the EditText.  You should only use off of the TextWatcher's onTextChanged method.  Do not use this on beforeTextChanged because that method call
 * will already be in progress when the text change watcher occurs.  onTextChanged is invoked after a text change is already finished, so the
 * listening method has a moment to unregister before the onTextChanged is invoked, avoiding any possible cycles
 */
fun EditText.whileIgnoringChanges(textWatcher: TextWatcher, action: (EditText) -> Unit) {
    // Prevents the calling of the action while actively editing the EditText since that may result in manipulating the user's input
    if (!isInputMethodTarget) {
        removeTextChangedListener(textWatcher)
        action(this)
        addTextChangedListener(textWatcher)
    }
}
