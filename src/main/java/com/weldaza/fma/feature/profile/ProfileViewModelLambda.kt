package com.weldaza.fma.feature.profile

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * Resolves the [ProfileViewModel] for [fragment] with the given qualifier, state, owner and parameters.
 */
class ProfileViewModelLambda(
    private val fragment: Fragment,
    private val qualifier: h.c.c.k.a?,
    private val state: (() -> Bundle)?,
    private val owner: () -> h.c.b.a.a,
    private val parameters: (() -> Any)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return h.c.b.a.e.a.a(fragment, qualifier, state, owner, ProfileViewModel::class, parameters)
    }
}
