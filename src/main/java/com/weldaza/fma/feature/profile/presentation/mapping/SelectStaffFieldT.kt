/*
 * Function object that returns the staff field state of a ProfileState; the StateEntity? value
 * type lets a set field hold null.
 */
package com.weldaza.fma.feature.profile.presentation.mapping

import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileState
import com.weldaza.fma.model2.StateEntity

internal object SelectStaffFieldT : (ProfileState) -> FieldState<StateEntity?> {
    override fun invoke(it: ProfileState) = it.staff
}
