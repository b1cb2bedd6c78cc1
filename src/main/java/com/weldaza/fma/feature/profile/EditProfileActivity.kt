package com.weldaza.fma.feature.profile

import android.os.Bundle
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity

/**
 * Hosts the profile editor, which class booking opens for a member missing required profile fields. Placeholder
 * until the profile editor (EditProfileFragment, the profile issue) is in the build: it ends at once, unchanged.
 */
class EditProfileActivity : BmaAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
