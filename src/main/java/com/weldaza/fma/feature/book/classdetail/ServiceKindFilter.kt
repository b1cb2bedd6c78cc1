/*
 * Turns class settings into a visibility flag for one fixed resource.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.arch.core.util.Function
import com.weldaza.fma.model2.ClassResource
import com.weldaza.fma.feature.book.settings.ClassSettings

class ServiceKindFilter(private val resource: ClassResource) : Function<ClassSettings, Boolean> {
    /**
     * True only when showClassRoom is set and the resource is not UnassignedResource.
     */
    override fun apply(settings: ClassSettings) =
        settings.showClassRoom
                && (resource !is ClassResource.UnassignedResource)
}
