/*
 * Function object that returns the gender field state held by a ProfileState, typed as a string
 * field selector.
 */
package com.weldaza.fma.feature.profile.presentation.mapping

import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileState

internal object SelectStringFieldV : (ProfileState) -> FieldState<String> {
    override fun invoke(it: ProfileState) = it.gender
}
