/*
 * Carries an email, first name, last name and country code between Android components as a
 * hand-written Parcelable.
 */
package com.weldaza.fma.feature.login.presentation.param

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MigrationParam(val email: String, val firstName: String, val lastName: String, val countryCode: String) :
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MigrationParam> = object : Parcelable.Creator<MigrationParam> {
            // Reads the strings in the same order writeToParcel writes them, so reordering either
            // side swaps fields. A null string fails on the !!.
            override fun createFromParcel(source: Parcel): MigrationParam = MigrationParam(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
            )

            override fun newArray(size: Int): Array<MigrationParam?> = kotlin.arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(email)
        writeString(firstName)
        writeString(lastName)
        writeString(countryCode)
    }
}
