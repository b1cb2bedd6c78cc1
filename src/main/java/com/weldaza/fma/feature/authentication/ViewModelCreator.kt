/*
 * Wraps Koin's getViewModel as a no-argument function that yields the fragment's
 * CreateAccountViewModel. It uses the stored qualifier, optional state bundle, owner supplier and
 * optional parameters, and a ScopeProvider fits the owner slot.
 */
package com.weldaza.fma.feature.authentication

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class ViewModelCreator(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val state: (() -> Bundle)?,
	private val owner: () -> ViewModelOwner,
	private val parameters: (() -> DefinitionParameters)?,
) : () -> CreateAccountViewModel {
	override fun invoke(): CreateAccountViewModel {
		return fragment.getViewModel(qualifier, state, owner, CreateAccountViewModel::class, parameters)
	}
}
