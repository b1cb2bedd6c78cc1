/*
 * Predicate that is true only when the field state is a Pending or Validated instance; null and
 * every other state give false.
 */
package com.weldaza.fma.feature.profile.presentation.mapping

import com.weldaza.fma.feature.profile.presentation.FieldState

internal object IsLoadedOrErrorSelector : (FieldState<*>?) -> Boolean {
    override fun invoke(fieldState: FieldState<*>?) =
        fieldState is FieldState.Pending || fieldState is FieldState.Validated
}
