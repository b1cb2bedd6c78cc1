/*
 * Function object that returns the zip field state held by a ProfileState, as a string field
 * selector.
 */
package com.weldaza.fma.feature.profile.presentation.mapping

import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileState

internal object SelectStringFieldJ : (ProfileState) -> FieldState<String> {
    override fun invoke(it: ProfileState) = it.zip
}
