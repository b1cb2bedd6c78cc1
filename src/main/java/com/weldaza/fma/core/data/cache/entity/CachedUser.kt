/*
 * Holds one cached user profile as a Room row in the "user" table, keyed by the id column and
 * built on ExpirableEntry. It is a plain class rather than a data class, so equality, hashing and
 * the text form are written out by hand over the same thirteen constructor properties.
 */
package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every column name is given explicitly, so renaming a Kotlin property leaves the schema alone,
 * while changing a ColumnInfo name changes the table.
 */
@Entity(tableName = "user")
class CachedUser(
    @ColumnInfo(name = "id")
    @PrimaryKey
    val userId: Long,
    @ColumnInfo(name = "username")
    val username: String,
    @ColumnInfo(name = "First_name")
    val firstName: String,
    @ColumnInfo(name = "last_name")
    val lastName: String,
    @ColumnInfo(name = "address")
    val address: String,
    @ColumnInfo(name = "city")
    val city: String,
    @ColumnInfo(name = "state")
    val state: String,
    @ColumnInfo(name = "zip")
    val zip: String,
    @ColumnInfo(name = "gender")
    val gender: String,
    @ColumnInfo(name = "country")
    val country: String,
    @ColumnInfo(name = "marketing_opt_in")
    val isMarketingOptIn: Boolean,
    @ColumnInfo(name = "mobile_phone")
    val mobilePhone: String,
    @ColumnInfo(name = "profile_image_url")
    val profileImageUrl: String,
) : ExpirableEntry() {
    /**
     * Two users are equal only when all thirteen properties match. No state from ExpirableEntry
     * takes part, because super.equals is never called.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is CachedUser) &&
                (userId == other.userId) &&
                (username == other.username) &&
                (firstName == other.firstName) &&
                (lastName == other.lastName) &&
                (address == other.address) &&
                (city == other.city) &&
                (state == other.state) &&
                (zip == other.zip) &&
                (gender == other.gender) &&
                (country == other.country) &&
                (isMarketingOptIn == other.isMarketingOptIn) &&
                (mobilePhone == other.mobilePhone) &&
                (profileImageUrl == other.profileImageUrl)
    }

    /**
     * Each property is folded in with multiplier 31, in the same order as equals, so equal users
     * hash alike. For example, userId 5 starts the result at 5, and the next step gives 155 plus
     * the username's hash. A property added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + zip.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + country.hashCode()
        // The opt-in flag adds 1 when true and 0 when false.
        result = 31 * result + (if (isMarketingOptIn) 1 else 0)
        result = 31 * result + mobilePhone.hashCode()
        result = 31 * result + profileImageUrl.hashCode()
        return result
    }

    /**
     * The key is labelled "id", like its column, and every property's value is printed.
     */
    override fun toString(): String =
        "CachedUser(" +
                "id=$userId, " +
                "username=$username, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "address=$address, " +
                "city=$city, " +
                "state=$state, " +
                "zip=$zip, " +
                "gender=$gender, " +
                "country=$country, " +
                "marketingOptIn=$isMarketingOptIn, " +
                "mobilePhone=$mobilePhone, " +
                "profileImageUrl=$profileImageUrl" +
                ")"
}
