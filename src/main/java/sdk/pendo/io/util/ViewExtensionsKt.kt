/*
 * Helpers that decide how views are treated for touch tracking.
 */
package sdk.pendo.io.util

import android.view.View
import android.widget.AbsListView
import android.widget.ScrollView
import android.widget.Spinner
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager

/**
 * Also matches by exact class name, so the check passes even when the type test fails.
 */
internal fun View.isDrawerLayout(): Boolean =
    this is DrawerLayout || javaClass.canonicalName == "androidx.drawerlayout.widget.DrawerLayout"

/**
 * Scroll views, lists, pagers and drawers never count. Other views count if a list parent has an
 * item-click listener, if they have a click listener or touch delegate, if they are a Spinner with
 * a selection listener, or if they are clickable.
 */
internal fun View.isPendoClickable(): Boolean =
    !(this is ScrollView
            || this is AbsListView
            || this is ViewPager
            || isDrawerLayout()) && (
            (parent is AbsListView && (parent as AbsListView).onItemClickListener != null)
                    || (ViewUtils.hasClickListener(this)
                    || touchDelegate != null
                    || this is Spinner && onItemSelectedListener != null)
                    || isClickable)
