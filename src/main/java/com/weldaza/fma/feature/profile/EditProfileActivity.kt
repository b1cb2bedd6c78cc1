package com.weldaza.fma.feature.profile

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.willowlondon.R

/**
 * Hosts the profile editor (edit_profile_nav: EditProfileFragment and the liability waiver), which the profile and
 * class booking open for the signed-in member; it ends with RESULT_OK once the changes are saved.
 */
class EditProfileActivity : BmaAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        val host = supportFragmentManager.findFragmentById(R.id.editProfileNavHostFragment) as NavHostFragment
        host.navController.setGraph(R.navigation.edit_profile_nav, intent.extras)
    }
}
