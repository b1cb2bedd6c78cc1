/*
 * Holds a user's profile fields and lets Android pass them between components as a Parcel. Every
 * field except id and marketingOptIn is a non-null String. createFromParcel reads the fields back
 * in the exact order that writeToParcel writes them, so adding or moving a field means changing
 * both methods together.
 */
package com.weldaza.fma.model2

import android.os.Parcel
import android.os.Parcelable

data class UserEntity(
    val id: Long,
    val username: String,
    val firstName: String,
    val lastName: String,
    val address: String,
    val city: String,
    val state: String,
    val zip: String,
    val gender: String,
    val country: String,
    val marketingOptIn: Boolean,
    val mobilePhone: String,
    val profileImageUrl: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserEntity> = object : Parcelable.Creator<UserEntity> {
            // Each readString()!! throws a NullPointerException if the parcel holds a null string
            // at that position.
            override fun createFromParcel(source: Parcel) = UserEntity(
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<UserEntity>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(username)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(address)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(zip)
        dest.writeString(gender)
        dest.writeString(country)
        dest.writeInt((if (marketingOptIn) 1 else 0))
        dest.writeString(mobilePhone)
        dest.writeString(profileImageUrl)
    }

}
