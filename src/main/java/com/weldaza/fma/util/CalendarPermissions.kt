/*
 * Groups runtime-permission helpers in a named companion object, so Java callers reach them
 * through CalendarPermissions.PermissionChecker. Each has-check asks ContextCompat whether one
 * single permission is granted.
 */
package com.weldaza.fma.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class CalendarPermissions {
    companion object PermissionChecker {
        /**
         * Lists both calendar permissions, write first, then read, as one array.
         */
        fun getCalendarPermissions(): Array<String> {
            return arrayOf(
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
            )
        }

        /**
         * Only WRITE_CALENDAR is checked, so a grant of the read permission alone makes this
         * return false.
         */
        fun hasCalendarPermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(
                context,
                getWriteCalendarPermission()
            ) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Checks ACCESS_FINE_LOCATION only.
         */
        fun hasLocationPermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(
                context,
                getFineLocationPermission()
            ) == PackageManager.PERMISSION_GRANTED
        }

        fun getWriteCalendarPermission() = Manifest.permission.WRITE_CALENDAR

        fun getFineLocationPermission() = Manifest.permission.ACCESS_FINE_LOCATION
    }
}
