/*
 * Hosts a bottom navigation bar tied to the navigation host and trims its menu from settings.
 * onCreate inflates the layout. Once the views exist, onPostCreate wires the bar to the nav
 * controller and observes bar visibility and two settings streams that remove the video and buy
 * items. Last, it shows the privacy policy dialog if it was never dismissed and is not already
 * showing. Items are only ever removed, never re-added, so a removal lasts for the life of this
 * activity.
 */
package com.weldaza.fma.feature.navigation

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.model2.SiteScope
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.util.PrivacyPolicyPreferences
import com.weldaza.fma.views.fragments.dialogs.PrivacyPolicyDialog
import com.weldaza.willowlondon.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.koin.androidx.viewmodel.ext.android.viewModel

class BottomNavigationActivity : BmaAppCompatActivity() {
    private val primaryViewModel: SettingsViewModel by viewModel()
    private val secondaryViewModel: NavigationBarViewModel by viewModel()
    /**
     * Looks up the view on every access and throws if it is absent, so it is usable only after
     * setContentView.
     */
    private val bottom_navigation: BottomNavigationView get() = ActivityCompat.requireViewById(this, R.id.bottom_navigation)
    private val nav_host_fragment: View get() = ActivityCompat.requireViewById(this, R.id.nav_host_fragment)

    private fun removeBuyNavItem(remove: Boolean) {
        if (remove) {
            val bottomNavItem = bottom_navigation
            bottomNavItem.menu.removeItem(R.id.buy_nav)
        }
    }

    private fun removeVideoNavItem(remove: Boolean) {
        if (remove) {
            val bottomNavItem = bottom_navigation
            bottomNavItem.menu.removeItem(R.id.video_nav)
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setContentView(R.layout.activity_bottom_navigation)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val bottomNavView = bottom_navigation
        val navView = nav_host_fragment
        val navController = navView.findNavController()
        bottomNavView.setupWithNavController(navController)

        bottomNavView.setOnNavigationItemReselectedListener {
            // Prevent elements of the nav graph from being recreated when a navigation item is reselected
        }

        secondaryViewModel.navigationVisible.observe(this, Observer {
            bottom_navigation.isVisible = it
        })

        // Any ApiResult state other than Success or Failure leaves the menu unchanged.
        primaryViewModel.globalSettings.observe(this, Observer { status ->
            when (status) {
                is ApiResult.Success -> {
                    // The video item is removed when videoTab equals SiteScope.AllSites and kept
                    // for any other scope.
                    removeVideoNavItem(status.value.videoTab == SiteScope.AllSites)
                }
                is ApiResult.Failure -> {
                    // If settings fail to load, the video item is dropped.
                    removeVideoNavItem(true)
                }
            }
        })
        primaryViewModel.locationSettings.observe(this, Observer { status ->
            when (status) {
                is ApiResult.Success -> {
                    // enableBuy false removes the buy item; true keeps it.
                    removeBuyNavItem(!status.value.enableBuy)
                }
                is ApiResult.Failure -> {
                    // A failed location settings load also drops the buy item.
                    removeBuyNavItem(true)
                }
            }
        })

        // The tag lookup finds a dialog the fragment manager restored after recreation, so a
        // second copy is not shown.
        val privacyPolicyFragment =
            supportFragmentManager.findFragmentByTag("privacy_policy_tag") as DialogFragment?
        if (!PrivacyPolicyPreferences.hasDismissedPrivacyPolicy(this) && privacyPolicyFragment == null) {
            val dialog = PrivacyPolicyDialog()
            dialog.show(supportFragmentManager, "privacy_policy_tag")
        }
    }
}
