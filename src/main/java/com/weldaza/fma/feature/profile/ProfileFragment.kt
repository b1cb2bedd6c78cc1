package com.weldaza.fma.feature.profile

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.weldaza.willowlondon.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ProfileFragment : BmaFragment() {

    // The fragment serves as both view model store owner and saved state owner
    class OwnerProvider(private val fragment: Fragment) : () -> ViewModelOwner {
        override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
    }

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
            tab.text = adapter.getTabTitle(position)
        }
    }

    private class MenuItemClickListener(
        private val toolbar: MaterialToolbar,
        private val fragment: ProfileFragment
    ) : Toolbar.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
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
