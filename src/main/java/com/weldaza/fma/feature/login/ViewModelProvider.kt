/*
 * On each invoke, resolves ThirdPartyAuthViewModel through Koin's getViewModel on the given
 * fragment, forwarding the qualifier, state supplier, owner supplier and parameters unchanged. The
 * owner supplier, such as ActivityScopeProvider, decides whether the instance is shared with the
 * activity.
 */
package com.weldaza.fma.feature.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: Function0<Bundle>?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: ParametersDefinition?
) : Function0<ThirdPartyAuthViewModel> {
    override fun invoke(): ThirdPartyAuthViewModel {
        return fragment.getViewModel(
            qualifier,
            state,
            owner,
            ThirdPartyAuthViewModel::class,
            parameters
        )
    }
}
