/*
 * Turns a navigation event into the menu item to show. Barcode and WhatsHot events carry their
 * payload into the item. Every other event yields either a title-only item, whose text comes from
 * Android string resources, or Empty.
 */
package com.weldaza.fma.feature.navigation.menu.mapping

import android.content.Context
import com.weldaza.fma.feature.location.convert.BarcodeFormatMapper
import com.weldaza.fma.feature.navigation.results.NavigationEvent
import com.weldaza.fma.feature.navigation.menu.MenuItem2
import com.weldaza.willowlondon.R

fun NavigationEvent.toPresentation(
    context: Context,
): MenuItem2 = when (this) {
    // A barcode event with a null location name gets an empty subtitle, and so a blank title.
    NavigationEvent.Idle -> MenuItem2.Empty
    is NavigationEvent.Barcode -> MenuItem2.Barcode(
        data = code,
        format = BarcodeFormatMapper.toBarcodeFormat(barcodeFormat),
        subtitle = locationName.orEmpty(),
    )

    is NavigationEvent.WhatsHot -> MenuItem2.WhatsHot(promosGroup.name, promosGroup)
    // Each of these arms fetches its title from resources on every call, so the context passed in
    // must be able to resolve these string ids.
    NavigationEvent.Loading -> MenuItem2.Perkville(context.getString(R.string.menu_perkville))
    NavigationEvent.Failed -> MenuItem2.Reviews(context.getString(R.string.menu_reviews))
    NavigationEvent.Empty -> MenuItem2.LocationInfo(context.getString(R.string.location_info))
    NavigationEvent.Dismissed -> MenuItem2.Notifications(context.getString(R.string.menu_notifications))
    NavigationEvent.Retrying -> MenuItem2.Settings(context.getString(R.string.menu_settings))
    NavigationEvent.Refreshing -> MenuItem2.SignOut(context.getString(R.string.sign_out))
}
