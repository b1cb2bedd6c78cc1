/*
 * Reports whether a class has something to show: it must be non-null with a description or
 * prerequisite notes that is not blank.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.arch.core.util.Function
import com.weldaza.fma.model2.ClassEntity

internal class HasContentMapper : Function<ClassEntity?, Boolean> {
    override fun apply(input: ClassEntity?): Boolean {
        return input != null &&
            (!input.description.isBlank() || !input.prerequisiteNotes.isBlank())
    }
}
