package com.weldaza.fma.feature.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view that tells, before its text is replaced, the text it had and the one it gets. */
class ReplaceableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var beforeTextReplaced: ((CharSequence?, String?) -> Unit)? = null

    fun doBeforeTextReplaced(action: (old: CharSequence?, new: String?) -> Unit) {
        beforeTextReplaced = action
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        beforeTextReplaced?.invoke(this.text, text?.toString())
        super.setText(text, type)
    }
}
