package com.weldaza.fma.feature.authentication

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import h.c.b.a.e.a.b

internal class ViewModelCreator(
	private val fragment: Fragment,
	private val qualifier: h.c.c.k.a?,
	private val state: (() -> Bundle)?,
	private val owner: () -> h.c.b.a.a,
	private val parameters: Function0<*>?,
) : () -> ViewModel {
	override fun invoke(): ViewModel {
		return b.a(fragment, qualifier, state, owner, CreateAccountViewModel::class, parameters)
	}
}
