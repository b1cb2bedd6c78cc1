/*
 * Supplies Koin with a view model owner built from one fragment, which is passed as both arguments
 * to ViewModelOwner.from.
 */
package com.weldaza.fma.feature.authentication

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class ScopeProvider(
	private val fragment: Fragment,
) : () -> ViewModelOwner {
	override fun invoke(): ViewModelOwner {
		return ViewModelOwner.from(fragment, fragment)
	}
}
