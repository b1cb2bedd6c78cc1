/*
 * Maps a class to whether its primary button label is a real message instead of the empty-message
 * resource.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.arch.core.util.Function
import com.weldaza.fma.model2.ClassEntity
import com.weldaza.fma.feature.book.mapping2.toPrimaryButtonLabel
import com.weldaza.willowlondon.R

internal class NotEmptyMessageMapper : Function<ClassEntity?, Boolean> {
    override fun apply(input: ClassEntity?): Boolean {
        // A class not yet loaded counts as having a message, so null returns true.
        return if (input == null) {
            true
        } else {
            input.toPrimaryButtonLabel() != R.string.empty_message
        }
    }
}
