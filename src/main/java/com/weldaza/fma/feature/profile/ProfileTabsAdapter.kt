/*
 * Supplies three profile tabs (schedule, passes, wallet) to a ViewPager2 host, with titles looked
 * up by position.
 */
package com.weldaza.fma.feature.profile

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.weldaza.willowlondon.R

class ProfileTabsAdapter(
        context: Context,
        private val datesUri: Uri?,
        fragment: Fragment
) : FragmentStateAdapter(fragment) {

    private val tabTitles = listOf(
            context.getString(R.string.profile_tab_schedule),
            context.getString(R.string.profile_tab_passes),
            context.getString(R.string.profile_tab_wallet)
    )

    private val tabFragments = listOf(
            ScheduleFragment.newInstance(datesUri),
            PassesFragment.newInstance(),
            WalletFragment.newInstance()
    )

    /**
     * Returns null for a position outside the three tabs instead of throwing.
     */
    fun getTabTitle(position: Int): String? = tabTitles.getOrNull(position)

    /**
     * Builds a new fragment on each call; only the schedule tab receives datesUri, and any
     * position past the third throws.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ScheduleFragment.newInstance(datesUri)
        1 -> PassesFragment.newInstance()
        2 -> WalletFragment.newInstance()
        else -> throw IndexOutOfBoundsException("Index: $position, Size: ${tabFragments.size}")
    }
    /**
     * The count is tabFragments' size, three, so it must match the cases in createFragment.
     */
    override fun getItemCount(): Int = tabFragments.size
}
