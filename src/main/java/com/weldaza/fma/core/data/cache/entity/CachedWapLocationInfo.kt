/*
 * Stores one Room row describing a studio location in detail: its key and site and location ids,
 * contact text, one free-text opening-hours string per weekday, coordinates, a button label with a
 * URL template, and an embedded settings object whose columns Room keeps in this same table. Like
 * the other cached entities it extends ExpirableEntry and writes equality, hashing and toString by
 * hand over the constructor properties in one fixed order. Adding a column therefore means
 * changing the constructor, equals, hashCode and toString together.
 */
package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wap_location_info")
class CachedWapLocationInfo(
    @ColumnInfo(name = "id")
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "site_id")
    val siteId: Long,
    @ColumnInfo(name = "location_id")
    val locationId: Int,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "address")
    val address: String,
    @ColumnInfo(name = "address2")
    val address2: String,
    @ColumnInfo(name = "comments")
    val comments: String,
    @ColumnInfo(name = "phone")
    val phone: String,
    @ColumnInfo(name = "email")
    val email: String,
    @ColumnInfo(name = "website")
    val website: String,
    @ColumnInfo(name = "business_hour_monday")
    val businessHourMonday: String,
    @ColumnInfo(name = "business_hour_tuesday")
    val businessHourTuesday: String,
    @ColumnInfo(name = "business_hour_wednesday")
    val businessHourWednesday: String,
    @ColumnInfo(name = "business_hour_thursday")
    val businessHourThursday: String,
    @ColumnInfo(name = "business_hour_friday")
    val businessHourFriday: String,
    @ColumnInfo(name = "business_hour_saturday")
    val businessHourSaturday: String,
    @ColumnInfo(name = "business_hour_sunday")
    val businessHourSunday: String,
    @ColumnInfo(name = "latitude")
    val latitude: Double,
    @ColumnInfo(name = "longitude")
    val longitude: Double,
    @ColumnInfo(name = "fitmetrix_button_label")
    val fitmetrixButtonLabel: String,
    @ColumnInfo(name = "fitmetrix_url_template")
    val fitmetrixUrlTemplate: String,
    @Embedded
    val settings: CachedWapLocationSettings,
) : ExpirableEntry() {
    // The embedded settings are compared through their own equals, so equality here goes only as
    // deep as CachedWapLocationSettings makes it. Latitude and longitude are compared exactly,
    // with no tolerance.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is CachedWapLocationInfo) &&
                (id == other.id) &&
                (siteId == other.siteId) &&
                (locationId == other.locationId) &&
                (name == other.name) &&
                (address == other.address) &&
                (address2 == other.address2) &&
                (comments == other.comments) &&
                (phone == other.phone) &&
                (email == other.email) &&
                (website == other.website) &&
                (businessHourMonday == other.businessHourMonday) &&
                (businessHourTuesday == other.businessHourTuesday) &&
                (businessHourWednesday == other.businessHourWednesday) &&
                (businessHourThursday == other.businessHourThursday) &&
                (businessHourFriday == other.businessHourFriday) &&
                (businessHourSaturday == other.businessHourSaturday) &&
                (businessHourSunday == other.businessHourSunday) &&
                (latitude == other.latitude) &&
                (longitude == other.longitude) &&
                (fitmetrixButtonLabel == other.fitmetrixButtonLabel) &&
                (fitmetrixUrlTemplate == other.fitmetrixUrlTemplate) &&
                (settings == other.settings)
    }

    // Starts from the Int id itself and folds in the other fields with 31, in the same order as
    // equals. locationId is already an Int, so its hashCode is its own value. For example, id 2
    // and siteId 7 give 31*2+7 = 69 after the second step.
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + siteId.hashCode()
        result = 31 * result + locationId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + address2.hashCode()
        result = 31 * result + comments.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + website.hashCode()
        result = 31 * result + businessHourMonday.hashCode()
        result = 31 * result + businessHourTuesday.hashCode()
        result = 31 * result + businessHourWednesday.hashCode()
        result = 31 * result + businessHourThursday.hashCode()
        result = 31 * result + businessHourFriday.hashCode()
        result = 31 * result + businessHourSaturday.hashCode()
        result = 31 * result + businessHourSunday.hashCode()
        // Double.hashCode is built from the IEEE bit pattern, so coordinates that print alike but
        // differ in their last bits hash differently.
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + fitmetrixButtonLabel.hashCode()
        result = 31 * result + fitmetrixUrlTemplate.hashCode()
        // The embedded settings add their own hashCode, which has to agree with their equals for
        // this hash to stay consistent.
        result = 31 * result + settings.hashCode()
        return result
    }

    // Lists the fields in constructor order, and the embedded settings through their own toString.
    override fun toString(): String =
        "CachedWapLocationInfo(" +
                "id=$id, " +
                "siteId=$siteId, " +
                "locationId=$locationId, " +
                "name=$name, " +
                "address=$address, " +
                "address2=$address2, " +
                "comments=$comments, " +
                "phone=$phone, " +
                "email=$email, " +
                "website=$website, " +
                "businessHourMonday=$businessHourMonday, " +
                "businessHourTuesday=$businessHourTuesday, " +
                "businessHourWednesday=$businessHourWednesday, " +
                "businessHourThursday=$businessHourThursday, " +
                "businessHourFriday=$businessHourFriday, " +
                "businessHourSaturday=$businessHourSaturday, " +
                "businessHourSunday=$businessHourSunday, " +
                "latitude=$latitude, " +
                "longitude=$longitude, " +
                "fitmetrixButtonLabel=$fitmetrixButtonLabel, " +
                "fitmetrixUrlTemplate=$fitmetrixUrlTemplate, " +
                "settings=$settings" +
                ")"
}
