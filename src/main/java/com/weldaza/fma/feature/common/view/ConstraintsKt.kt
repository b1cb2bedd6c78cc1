package com.weldaza.fma.feature.common.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/** Changes this layout's constraints in [block] and applies them. */
inline fun ConstraintLayout.applyConstraints(block: ConstraintSet.() -> Unit) {
    val set = ConstraintSet()
    set.clone(this)
    set.block()
    set.applyTo(this)
}

/** Shows [view] when [visible], else removes it from the layout. */
fun ConstraintSet.setConstraintVisibility(view: View, visible: Boolean) {
    setVisibility(view.id, if (visible) View.VISIBLE else View.GONE)
}
