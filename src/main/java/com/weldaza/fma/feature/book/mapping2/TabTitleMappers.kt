/*
 * Picks the label for a schedule tab: the tab's own name when it is set, otherwise a string
 * resource for its type. Both enrollment tab types share one default, and link tabs fall back to
 * an empty string.
 */
package com.weldaza.fma.feature.book.mapping2

import android.content.Context
import com.weldaza.fma.model2.Tab
import com.weldaza.willowlondon.R

fun Tab.tabTitle(context: Context): String {
    return when (this) {
        is Tab.TabAppointments -> name ?: context.getString(R.string.tab_appointments)
        is Tab.TabClasses -> name ?: context.getString(R.string.tab_classes)
        is Tab.TabEnrollments -> name ?: context.getString(R.string.tab_enrollments)
        is Tab.TabSingleDayEnrollments -> name ?: context.getString(R.string.tab_enrollments)
        is Tab.TabLink -> name.orEmpty()
    }
}
