/*
 * Holds one session start time and parcels it as the Date's epoch milliseconds, which
 * createFromParcel turns back into a new Date.
 */
package com.weldaza.fma.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.Date

/**
 * A time of day at which sessions can start (GetActiveSessionTimes)
 */
class Time : Serializable, Parcelable {
    lateinit var dateTime: Date

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Throws if dateTime was never set, since it is lateinit.
        dest.writeLong(dateTime.time)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Time> = object : Parcelable.Creator<Time> {
            override fun createFromParcel(source: Parcel): Time = Time().apply { dateTime = Date(source.readLong()) }

            override fun newArray(size: Int): Array<Time?> = arrayOfNulls(size)
        }
    }
}
