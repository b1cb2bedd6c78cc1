/*
 * Shows the create-account screen from its layout, then sets the toolbar title to the
 * create-account string and passes it a close handler that finishes this activity.
 */
package com.weldaza.fma.views

import android.os.Bundle
import com.weldaza.willowlondon.R.id as ViewIds
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.j.a.navigation.withCloseButton
import com.weldaza.willowlondon.R
import com.google.android.material.appbar.MaterialToolbar

class CreateAccountActivity : BmaAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_account)
        // If the layout has no toolbar view, the null check skips both toolbar steps instead of
        // throwing.
        findViewById<MaterialToolbar>(ViewIds.toolbar)?.let {
            it.withCloseButton { finish() }
            it.title = getString(R.string.create_account)
        }
    }
}
