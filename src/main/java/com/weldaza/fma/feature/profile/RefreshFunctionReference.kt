/*
 * Adapts an EditProfileFragment's refresh to a (View) -> Unit, passing each invoked view through
 * unchanged.
 */
package com.weldaza.fma.feature.profile

import android.view.View

/**
 * Function reference to [EditProfileFragment.refresh]
 */
internal class RefreshFunctionReference(private val receiver: EditProfileFragment) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        receiver.refresh(p1)
    }

}
