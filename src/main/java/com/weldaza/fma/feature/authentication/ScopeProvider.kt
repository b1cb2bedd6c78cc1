package com.weldaza.fma.feature.authentication

import androidx.fragment.app.Fragment
import h.c.b.a.a

internal class ScopeProvider(
	private val fragment: Fragment,
) : () -> a {
	override fun invoke(): a {
		return a.c.a(fragment, fragment)
	}
}
