package com.weldaza.fma.feature.login

import android.os.Bundle
import androidx.navigation.NavArgs

/** The error dialog's texts and the sign-in to retry, as [ThirdPartyAuthFragmentDirections] hands them on. */
data class ThirdPartyAuthErrorDialogFragmentArgs(val title: Int, val message: Int, val openIdProvider: Bundle) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ThirdPartyAuthErrorDialogFragmentArgs(
            bundle.getInt("dialogTitle"), bundle.getInt("dialogMessage"), requireNotNull(bundle.getBundle("retryArgs"))
        )
    }
}
