package com.weldaza.fma.feature.common.view

import android.widget.CheckBox
import android.widget.CompoundButton.OnCheckedChangeListener

/**
 * Sets an [OnCheckedChangeListener] that invokes [block] with the new checked state.
 *
 * **Usage**
 * ```
 * viewHolder.checkbox.doOnCheckChanged {
 *      //Do stuff
 * }
 * ```
 *
 * This function returns the OnCheckedListener subscription, which can be used to subsequently call set
 * without triggering any action normally associated to the listener as follows:
 * ```
 * val checkBoxListener = checkBox.doOnCheckChanged {
 *      //Do a bunch of stuff
 * }
 *
 * checkBox.setCheckedWhileIgnoringChanges(checkBoxListener, false)
 *
 * ```
 *
 * @param block The action invoked when the checked state changes.
 * @return The listener that was just attached.
 */
inline fun CheckBox.doOnCheckChanged(
        crossinline block: (isChecked: Boolean) -> Unit
): OnCheckedChangeListener {
    return OnCheckedChangeListener { _, isChecked -> block(isChecked) }.let {
        setOnCheckedChangeListener(it)
        return@let it
    }
}

/**
 * To be used in conjunction with an [OnCheckedChangeListener] subscription retrieved from a call
 * to [doOnCheckChanged]
 */
inline fun CheckBox.setCheckedWhileIgnoringChanges(listener: OnCheckedChangeListener, checked: Boolean) {
    whileIgnoringChanges(listener) { it.isChecked = checked }
}

/**
 * Runs [action] on this checkbox with [listener] detached, reattaching it afterwards
 */
fun CheckBox.whileIgnoringChanges(listener: OnCheckedChangeListener, action: (CheckBox) -> Unit) {
    setOnCheckedChangeListener(null)
    action(this)
    setOnCheckedChangeListener(listener)
}
