/*
 * Holds one response to a review and passes it between Android components as a Parcelable. The
 * Parcel constructor reads fields in the order writeToParcel writes them, and CREATOR creates
 * instances through that constructor.
 */
package com.weldaza.fma.model2

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ReviewResponseEntity(
    val reviewResponseId: Long,
    val reviewId: Long,
    val responseText: String,
    val respondedDate: Date,
    val deleted: Boolean
) : Parcelable {

    /**
     * The casts throw if the parcel holds null for the text or the date.
     */
    constructor(parcel: Parcel) : this(
        reviewResponseId = parcel.readLong(),
        reviewId = parcel.readLong(),
        responseText = parcel.readString() as String,
        respondedDate = parcel.readSerializable() as Date,
        deleted = parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(reviewResponseId)
        dest.writeLong(reviewId)
        dest.writeString(responseText)
        // The Date is written through Java serialization, and the Parcel constructor reads it back
        // with readSerializable.
        dest.writeSerializable(respondedDate)
        dest.writeInt(if (deleted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReviewResponseEntity> {
        override fun createFromParcel(parcel: Parcel): ReviewResponseEntity {
            return ReviewResponseEntity(parcel)
        }

        override fun newArray(size: Int): Array<ReviewResponseEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        // The output labels reviewResponseId as id and deleted as isDeleted.
        return "ReviewResponseEntity(id=$reviewResponseId, reviewId=$reviewId, responseText=$responseText, respondedDate=$respondedDate, isDeleted=$deleted)"
    }
}
