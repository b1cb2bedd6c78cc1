/*
 * Maps each password requirement state to a drawable: PRE_ERROR, ERROR and VALID get the
 * pre-error, error and success icons. The when has no else branch, so any new state must be added
 * here.
 */
package com.weldaza.fma.feature.login.presentation.password

import com.weldaza.fma.feature.login.presentation.PasswordRequirementState
import com.weldaza.willowlondon.R

fun requirementIconRes(state: PasswordRequirementState): Int {
    return when (state) {
        PasswordRequirementState.PRE_ERROR -> R.drawable.ic_requirement_pre_error
        PasswordRequirementState.ERROR -> R.drawable.ic_requirement_error
        PasswordRequirementState.VALID -> R.drawable.ic_requirement_success
    }
}
