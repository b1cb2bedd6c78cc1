package com.weldaza.fma.feature.profile

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/** A pick-list field: the member chooses one of its options and cannot type. */
class NoInputAutocompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatAutoCompleteTextView(context, attrs) {
    init {
        inputType = InputType.TYPE_NULL
    }

    override fun onCheckIsTextEditor(): Boolean = false
}
