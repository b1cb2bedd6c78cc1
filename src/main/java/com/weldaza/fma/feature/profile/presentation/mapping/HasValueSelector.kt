/*
 * Returns true only for a non-null string field state whose hasInvalidResult() is true; null gives
 * false.
 */
package com.weldaza.fma.feature.profile.presentation.mapping

import com.weldaza.fma.feature.profile.presentation.FieldState

internal object HasValueSelector : (FieldState<String>?) -> Boolean {
    override fun invoke(fieldState: FieldState<String>?) =
        fieldState != null && fieldState.hasInvalidResult()
}
