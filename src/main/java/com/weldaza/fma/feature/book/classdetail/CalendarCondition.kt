/*
 * Tells whether the add-to-calendar option shows: the setting must be on and calendar permission
 * must not be permanently denied, each flag exactly true.
 */
package com.weldaza.fma.feature.book.classdetail

import java.util.concurrent.atomic.AtomicReference

// An unset flag counts as false.
internal class CalendarCondition(
    private val addCalendarEnabled: AtomicReference<Boolean?>,
    private val permissionNotDeniedPermanently: AtomicReference<Boolean?>
) : () -> Boolean {
    override fun invoke(): Boolean =
        addCalendarEnabled.get() == true && permissionNotDeniedPermanently.get() == true
}
