package com.weldaza.fma.feature.profile

import android.content.DialogInterface

/**
 * Click listener that dismisses the dialog.
 */
internal object DismissClickListener : DialogInterface.OnClickListener {
    /**
     * Holds no state, so one shared object can serve any dialog button; which button was pressed
     * is ignored.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
