package com.weldaza.fma.feature.login

import android.os.Bundle
import androidx.navigation.NavArgs
import com.weldaza.fma.feature.login.presentation.param.MigrationParam

/** The legacy account the second migration step finishes, as the first step hands it on ("param"). */
data class MigrationStepTwoFragmentArgs(val accountDetails: MigrationParam) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = MigrationStepTwoFragmentArgs(requireNotNull(bundle.getParcelable("param")))
    }
}
