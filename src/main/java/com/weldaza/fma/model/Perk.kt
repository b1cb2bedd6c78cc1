/*
 * Describes a perk with an id, status, point count, connect flag, title and type, passed between
 * Android components as a Parcel. isEarn and isRedeem classify the type by exact, case-sensitive
 * match against private constants. Unlike Location, the numeric and boolean fields are non-null
 * and are written with no presence flags.
 */
package com.weldaza.fma.model

import android.os.Parcel
import android.os.Parcelable

data class Perk(
    var id: Int = 0,
    var status: String? = null,
    var points: Int = 0,
    var canConnect: Boolean = false,
    var title: String? = null,
    var type: String? = null
) : Parcelable {

    /**
     * A null type, or a type such as "earn" in another case, makes both checks return false.
     */
    fun isEarn(): Boolean = EARN == type

    fun isRedeem(): Boolean = REDEEM == type

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(status)
        dest.writeInt(points)
        // The reader treats any nonzero int as true.
        dest.writeInt(if (canConnect) 1 else 0)
        dest.writeString(title)
        dest.writeString(type)
    }

    companion object {
        private const val EARN = "EARN"
        private const val REDEEM = "REDEEM"

        @JvmField
        val CREATOR: Parcelable.Creator<Perk> = object : Parcelable.Creator<Perk> {
            // Kotlin evaluates the arguments in source order, so these reads match the order of
            // writeToParcel.
            override fun createFromParcel(source: Parcel): Perk =
                Perk(
                    id = source.readInt(),
                    status = source.readString(),
                    points = source.readInt(),
                    canConnect = source.readInt() != 0,
                    title = source.readString(),
                    type = source.readString()
                )

            override fun newArray(size: Int): Array<Perk?> = arrayOfNulls(size)
        }
    }
}
