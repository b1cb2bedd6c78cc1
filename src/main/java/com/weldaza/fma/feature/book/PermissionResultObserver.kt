/*
 * Handles GateKeeper permission results for the book fragment's calendar flow. A granted
 * write-calendar permission leads to a read-calendar request. Any other granted permission from
 * the watched set loads the calendars: with exactly one, the event is added to it; otherwise a
 * choice is shown. A denial shows the missing-permission view.
 */
package com.weldaza.fma.feature.book

import android.Manifest
import androidx.lifecycle.Observer
import com.weldaza.willowlondon.R
import com.galrelor.gatekeeper.GateKeeper
import com.galrelor.gatekeeper.PermissionResult
import com.galrelor.gatekeeper.PermissionStatus

internal class PermissionResultObserver<T>(private val permissions: Array<String>, private val bookFragment: BookFragment) : Observer<T> {
    override fun onChanged(result: T) {
        // Every emitted value must be a PermissionResult, or this cast throws.
        val gateKeeperResult = result as PermissionResult

        if (gateKeeperResult.permission in permissions) {
            gateKeeperResult.status?.let {
                if (it is PermissionStatus.Granted) {
                    if (it.permission == Manifest.permission.WRITE_CALENDAR) {
                        val permissionRequest =
                            Manifest.permission.READ_CALENDAR to bookFragment.getString(
                                R.string.permissions_request_calendar,
                                bookFragment.getString(R.string.app_name)
                            )
                        GateKeeper.requestPermission(bookFragment, permissionRequest)
                    } else {
                        // Zero calendars also go to showCalendars, because only a size of exactly
                        // one picks the first entry.
                        bookFragment.addToCalendarDelegate.loadCalendars { calendars ->
                            if (calendars.size != 1) {
                                bookFragment.showCalendars(calendars)
                            } else {
                                bookFragment.addEventToCalendar(calendars.first().calendarId)
                            }
                        }
                    }
                } else if (it is PermissionStatus.Denied) {
                    bookFragment.showMissingCalendarPermissionView()
                }
            }
        }
    }
}
