/*
 * Supplies ViewPager2 with one fragment per schedule tab, with the fragment class chosen by tab
 * type. setTabs replaces the whole list and refreshes the pager. Item ids come from toItemId, so
 * the adapter tracks fragments by tab identity rather than by position. Each new fragment receives
 * the tab's group ids as a comma-separated string argument.
 */
package com.weldaza.fma.feature.book.tabs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.weldaza.fma.model2.Tab
import com.weldaza.fma.f.c.mapping.toItemId
import com.weldaza.fma.views.fragments.AppointmentsFragment
import com.weldaza.fma.views.fragments.ClassesFragment
import com.weldaza.fma.views.fragments.ScheduleMainFragment
import com.weldaza.fma.views.fragments.SingleDayEnrollmentsFragment

class TabPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private var tabs: List<Tab> = emptyList()

    /**
     * Returns null instead of throwing when the position is outside the current list.
     */
    fun getTab(position: Int): Tab? = tabs.getOrNull(position)

    /**
     * This must agree with getItemId, because the adapter asks it whether a kept fragment still
     * belongs to a current tab and removes the fragment otherwise.
     */
    override fun containsItem(itemId: Long): Boolean {
        return tabs.any { tab: Tab -> tab.toItemId() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        val tab: Tab = tabs[position]
        val fragment: Fragment = when (tab) {
            is Tab.TabAppointments -> AppointmentsFragment()
            is Tab.TabClasses -> ClassesFragment()
            is Tab.TabEnrollments -> ScheduleMainFragment()
            is Tab.TabSingleDayEnrollments -> SingleDayEnrollmentsFragment()
            is Tab.TabLink -> Fragment()
        }
        fragment.arguments = createTabArguments(tab)
        return fragment
    }

    fun setTabs(tabs: List<Tab>) {
        this.tabs = tabs
        notifyDataSetChanged()
    }

    private fun createTabArguments(tab: Tab): Bundle {
        val groupIds: List<Int> = when (tab) {
            is Tab.TabAppointments -> tab.groupIds
            is Tab.TabClasses -> tab.groupIds
            is Tab.TabEnrollments -> tab.groupIds
            is Tab.TabSingleDayEnrollments -> tab.groupIds
            is Tab.TabLink -> emptyList()
        }

        // Group ids 3 and 7 become "3,7"; link tabs get an empty list.
        return Bundle().apply {
            putString(
                "ScheduleMainAbstract.ARG_PROGRAM_IDS", groupIds
                    .joinToString(",")
            )
        }
    }

    override fun getItemCount(): Int = tabs.size

    override fun getItemId(position: Int): Long {
        return tabs[position].toItemId()
    }
}
