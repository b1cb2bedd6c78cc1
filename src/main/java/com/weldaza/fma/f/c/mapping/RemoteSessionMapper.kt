/*
 * Builds a WapLocationInfoEntity from remote GymInfo under a caller-supplied id. It parses the
 * numeric site and location ids out of the contact strings and copies the contact details with
 * empty-string fallbacks. Settings go through the GymSettings mapper, and live edit access and
 * promo groups go through their own mappers.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.remote.model.Contact
import com.weldaza.fma.core.data.remote.model.GymInfo
import com.weldaza.fma.model2.ContactInfoEntity
import com.weldaza.fma.model2.SocialLinkEntity
import com.weldaza.fma.model2.WapLocationInfoEntity

/**
 * Map into `WapLocationInfoEntity`.
 *
 * @param id ID of this `GymInfo`.
 *
 * @return `WapLocationInfoEntity`.
 */
internal fun GymInfo.toDomain(id: Int): WapLocationInfoEntity {
    // Both ids arrive as strings; a missing or unparsable value such as "12a" becomes 0. These
    // reads run before the local contactInfo below shadows the property.
    val siteId = contactInfo?.siteId?.toLongOrNull() ?: 0L
    val locationId = contactInfo?.locationId?.toIntOrNull() ?: 0
    // From here on, contactInfo names the mapped entity, so this.contactInfo is needed to reach
    // the remote contact.
    val contactInfo = toContactInfo(this.contactInfo)
    // The right-hand settings still refers to the remote property, because a local is not in scope
    // inside its own initializer.
    val settings = settings.toDomain()
    // this.settings reaches the remote settings past the shadowing local. Live edit counts as
    // enabled only when enableLiveEdit is explicitly true, so null means off.
    val fitmetrixInfo = liveEdit.toAccessState(this.settings?.enableLiveEdit == true)
    // Null promo groups become an empty list.
    val promoGroups = promoGroups?.map { it.toDomain() } ?: emptyList()
    return WapLocationInfoEntity(
        id = id,
        siteId = siteId,
        locationId = locationId,
        contactInfo = contactInfo,
        settings = settings,
        fitmetrixInfo = fitmetrixInfo,
        promos = promoGroups
    )
}

/**
 * Map the studio's contact details into `ContactInfoEntity`, missing values as empty.
 */
internal fun toContactInfo(contact: Contact?): ContactInfoEntity = ContactInfoEntity(
    name = contact?.title.orEmpty(),
    address = contact?.address.orEmpty(),
    address2 = contact?.address2.orEmpty(),
    comments = contact?.comments.orEmpty(),
    phone = contact?.phone.orEmpty(),
    email = contact?.email.orEmpty(),
    website = contact?.website.orEmpty(),
    businessHourMonday = contact?.monday.orEmpty(),
    businessHourTuesday = contact?.tuesday.orEmpty(),
    businessHourWednesday = contact?.wednesday.orEmpty(),
    businessHourThursday = contact?.thursday.orEmpty(),
    businessHourFriday = contact?.friday.orEmpty(),
    businessHourSaturday = contact?.saturday.orEmpty(),
    businessHourSunday = contact?.sunday.orEmpty(),
    socialLinks = contact?.extraLinks.orEmpty().map { SocialLinkEntity(label = it.label.orEmpty(), url = it.url.orEmpty()) },
    latitude = contact?.latitude ?: 0.0,
    longitude = contact?.longitude ?: 0.0,
)
