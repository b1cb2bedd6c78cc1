package com.weldaza.fma.feature.login

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Asks a member to confirm the password of their client account: the sign-in form, their e-mail filled in. */
object ConfirmPasswordFragment {
    fun newInstance(clientId: String?, clientEmail: String?): Fragment =
        LoginFragment().apply { arguments = bundleOf("userEmail" to clientEmail, "clientId" to clientId) }
}
