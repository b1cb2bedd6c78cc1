/*
 * Groups a location's numeric ids, contact details, settings, button state and promo groups into a
 * value object. Equality, hashing and the text form all use all seven properties, so two instances
 * match only when every one of them matches.
 */
package com.weldaza.fma.model2

class WapLocationInfoEntity(
    val id: Int,
    val siteId: Long,
    val locationId: Int,
    val contactInfo: WapContactInfoEntity,
    val settings: LocationSettingsEntity,
    val fitmetrixInfo: FmxButtonState,
    val promos: List<WapPromoGroupEntity>
) {
    fun equals(that: WapLocationInfoEntity?): Boolean {
        if (this === that) return true

        // Promos use List equality, which checks size and then each element pairwise in order, so
        // the same promos in a different order do not match.
        return id == that?.id &&
                siteId == that.siteId &&
                locationId == that.locationId &&
                contactInfo == that.contactInfo &&
                settings == that.settings &&
                fitmetrixInfo == that.fitmetrixInfo &&
                promos == that.promos
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WapLocationInfoEntity) return false
        return equals(that = other)
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + siteId.hashCode()
        // locationId is an Int and is added directly, which gives the same value as calling its
        // hashCode, as done for id.
        result = 31 * result + locationId
        result = 31 * result + contactInfo.hashCode()
        result = 31 * result + settings.hashCode()
        result = 31 * result + fitmetrixInfo.hashCode()
        // List hashCode depends on element order, consistent with the ordered comparison in
        // equals.
        result = 31 * result + promos.hashCode()
        return result
    }

    override fun toString(): String {
        return "WapLocationInfoEntity(id=$id, siteId=$siteId, locationId=$locationId, " +
                "contactInfo=$contactInfo, settings=$settings, fitmetrixInfo=$fitmetrixInfo, " +
                "promos=$promos)"
    }
}
