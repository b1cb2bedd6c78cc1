package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.remote.model.Contacts
import com.weldaza.fma.core.data.remote.model.PromoGroup
import com.weldaza.fma.model2.WapContactInfoEntity
import com.weldaza.fma.model2.WapPromoGroupEntity
import com.weldaza.fma.model2.WapSocialLinkEntity

/**
 * Map the studio's contact details into `WapContactInfoEntity`; missing values are empty.
 */
internal fun toContactInfo(contacts: Contacts?): WapContactInfoEntity {
    val contact = contacts?.contact
    return WapContactInfoEntity(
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
        socialLinks = contact?.extraLinks.orEmpty().map { WapSocialLinkEntity(it.label.orEmpty(), it.url.orEmpty()) },
        latitude = contact?.latitude ?: 0.0,
        longitude = contact?.longitude ?: 0.0,
    )
}

/**
 * Map a promotions group into `WapPromoGroupEntity`.
 */
internal fun toPromoGroupItem(group: PromoGroup): WapPromoGroupEntity =
    WapPromoGroupEntity(id = group.promoGroup.id, name = group.promoGroup.name)
