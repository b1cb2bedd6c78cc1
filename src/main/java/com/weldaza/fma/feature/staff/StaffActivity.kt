/*
 * Hosts the staff screens in a navigation host and starts the staff navigation graph once the
 * layout is set.
 */
package com.weldaza.fma.feature.staff

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.willowlondon.R

class StaffActivity : BmaAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff)
        val host: NavHostFragment = supportFragmentManager
            .findFragmentById(R.id.staffNavHostFragment) as NavHostFragment
        val navController = host.navController
        // Passing the intent extras here makes them the arguments of the graph's start
        // destination.
        navController.setGraph(R.navigation.staff_nav, intent.extras)
    }
}
