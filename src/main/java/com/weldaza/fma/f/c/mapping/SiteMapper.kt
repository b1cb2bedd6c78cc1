/*
 * Builds the contact info entity from cached location info plus separately supplied social links.
 * It also derives the Fmx button state from the same cached record.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.cache.entity.CachedWapLocationInfo
import com.weldaza.fma.core.data.cache.entity.CachedWapSocialLink
import com.weldaza.fma.model2.ContactInfoEntity
import com.weldaza.fma.model2.FmxButtonState

/**
 * Social links come from the caller rather than from the info record, and each is converted
 * through toSocialLinkDomain in its original order.
 */
fun CachedWapLocationInfo.toSiteDomain(socialLinks: List<CachedWapSocialLink>): ContactInfoEntity =
    ContactInfoEntity(
        name = name,
        address = address,
        address2 = address2,
        comments = comments,
        phone = phone,
        email = email,
        website = website,
        businessHourMonday = businessHourMonday,
        businessHourTuesday = businessHourTuesday,
        businessHourWednesday = businessHourWednesday,
        businessHourThursday = businessHourThursday,
        businessHourFriday = businessHourFriday,
        businessHourSaturday = businessHourSaturday,
        businessHourSunday = businessHourSunday,
        socialLinks = socialLinks.map {
            it.toSocialLinkDomain()
        },
        latitude = latitude,
        longitude = longitude,
    )

/**
 * The button is enabled only when both the label and the URL template are non-empty, so a label
 * with an empty template yields FmxDisabled.
 */
fun CachedWapLocationInfo.toFitmetrixDomain(): FmxButtonState = if (fitmetrixButtonLabel.isNotEmpty() && fitmetrixUrlTemplate.isNotEmpty()) {
    FmxButtonState.FmxEnabled(fitmetrixButtonLabel, fitmetrixUrlTemplate)
} else {
    FmxButtonState.FmxDisabled
}
