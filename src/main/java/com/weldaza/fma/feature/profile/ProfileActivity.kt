/*
 * Hosts the profile screen: it runs the base activity's setup, then sets activity_profile as its
 * content.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.willowlondon.R

class ProfileActivity : BmaAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile)
    }
}
