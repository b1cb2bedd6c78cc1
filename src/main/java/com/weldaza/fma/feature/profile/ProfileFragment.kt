/*
 * Shows the member's profile and keeps it current. Each onStart either refreshes the view model's
 * data or, for a signed-out member, routes to sign-in. The sentToSignIn flag makes a second
 * signed-out start close the activity instead of sending the member to sign-in again. The name,
 * visit count and tabs are wired in onViewCreated to LiveData observers and a pager adapter. The
 * nested classes build the Koin view model and handle the tab titles and the edit menu item.
 */
package com.weldaza.fma.feature.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.profile.domain.AvailabilityState
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialogFragment
import com.weldaza.fma.feature.profile.presentation.mapping.fullName
import com.weldaza.willowlondon.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The member's profile: their name and visit count, and the tabs of their visits, passes and wallet; the toolbar's
 * edit opens the profile editor, after which the profile loads again. A signed-out member is sent to sign in.
 */
class ProfileFragment : BmaFragment() {

    /**
     * Resolved through Koin on first access. OwnerProvider makes this fragment both the store
     * owner and the saved-state owner, so the view model lives as long as the fragment.
     */
    private val viewModel: ProfileViewModel by lazy {
        ViewModelCreator(this, null, null, OwnerProvider(this), null).invoke() as ProfileViewModel
    }

    /**
     * Registered at construction because activity-result launchers must be registered before the
     * fragment is created. The callback ignores the result code, so both a saved and a cancelled
     * edit reload the data.
     */
    val editProfileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { viewModel.fetchData() }

    /**
     * Set only just before navigating to sign-in, and never cleared; a later onStart while signed
     * in still fetches, because isLoggedIn is checked first.
     */
    private var sentToSignIn = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.requireViewById<MaterialToolbar>(R.id.profileToolbar)
        toolbar.inflateMenu(R.menu.menu_profile)
        toolbar.setOnMenuItemClickListener(MenuItemClickListener(toolbar, this))
        // The navigation icon closes the whole host activity, not just this fragment.
        toolbar.setNavigationOnClickListener { requireActivity().finish() }

        val name = view.requireViewById<TextView>(R.id.profileName)
        val visits = view.requireViewById<TextView>(R.id.profileVisitCount)
        // Each Failure emission shows a new error dialog on the child fragment manager.
        viewModel.userEntity.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is ApiResult.Success -> name.text = result.value.fullName()
                is ApiResult.Failure -> NetworkErrorDialogFragment().show(childFragmentManager, null)
            }
        })
        // Any result other than a Success carrying Available hides the count. For Available with
        // count 3, the plural string is chosen for 3 and formatted with 3.
        viewModel.visitsCount.observe(viewLifecycleOwner, Observer { result ->
            val state = (result as? ApiResult.Success)?.value
            visits.isVisible = state is AvailabilityState.Available
            if (state is AvailabilityState.Available) {
                visits.text = resources.getQuantityString(R.plurals.profile_visit_count, state.count, state.count)
            }
        })

        // The adapter receives the host activity's intent data as given, which may be null.
        val adapter = ProfileTabsAdapter(requireContext(), requireActivity().intent.data, this)
        val pager = view.requireViewById<ViewPager2>(R.id.profilePager)
        pager.adapter = adapter
        // attach() links the tabs to the pager, and the mediator asks TabTextBinder for each tab's
        // text.
        TabLayoutMediator(view.requireViewById<TabLayout>(R.id.profileTabs), pager, TabTextBinder(adapter)).attach()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including after returning from the editor or sign-in, so data is
        // fetched again each time the profile becomes visible while signed in.
        when {
            viewModel.isLoggedIn() -> viewModel.fetchData()
            // Back from sign-in without signing in: the profile has nothing to show.
            sentToSignIn -> requireActivity().finish()
            else -> {
                sentToSignIn = true
                findNavController().navigate(
                    ProfileFragmentDirections.actionToAuthenticationActivity(AuthenticationActivity.StartMode.LOGIN)
                )
            }
        }
    }

    // The fragment serves as both view model store owner and saved state owner
    class OwnerProvider(private val fragment: Fragment) : () -> ViewModelOwner {
        override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
    }

    /**
     * Passes its arguments through to Koin's getViewModel, with the class fixed to
     * ProfileViewModel; this fragment passes null for the qualifier, state and parameters.
     */
    class ViewModelCreator(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val state: (() -> Bundle)?,
        private val owner: () -> ViewModelOwner,
        private val parameters: ParametersDefinition?
    ) : () -> ViewModel {
        override fun invoke(): ViewModel =
            fragment.getViewModel(qualifier, state, owner, ProfileViewModel::class, parameters)
    }

    private class TabTextBinder(private val adapter: ProfileTabsAdapter) : TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            // The title comes from the adapter for the same position, so tab order follows the
            // adapter's page order.
            tab.text = adapter.getTabTitle(position)
        }
    }

    private class MenuItemClickListener(
        private val toolbar: MaterialToolbar,
        private val fragment: ProfileFragment
    ) : Toolbar.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            // Only the edit item is handled; returning false for other items leaves them
            // unconsumed.
            if (item.itemId == R.id.edit) {
                fragment.editProfileLauncher.launch(
                    Intent(toolbar.context, EditProfileActivity::class.java)
                )
                return true
            }

            return false
        }
    }
}
