/*
 * Carries one class visit's ids, sign-in and substitute flags, waitlist state and review summary
 * between Android components as a Parcelable. The Parcel constructor reads fields in the same
 * order that writeToParcel writes them, and CREATOR builds instances through that constructor, so
 * the two must change together.
 */
package com.weldaza.fma.model2

import android.os.Parcel
import android.os.Parcelable

/**
 * Class user details
 */
data class ClassVisitDetailsEntity(
    val classId: Long,
    val classInstanceId: Long,
    val signedIn: Boolean,
    val substituteStaff: Boolean,
    val waitlisting: WaitlistState,
    val totalReviews: Int,
    val averageReviewRating: Float,
) : Parcelable {

    /**
     * Any nonzero int reads back as true, and the !! throws a NullPointerException if the parcel
     * holds null where waitlisting is expected.
     */
    constructor(parcel: Parcel) : this(
        classId = parcel.readLong(),
        classInstanceId = parcel.readLong(),
        signedIn = parcel.readInt() != 0,
        substituteStaff = parcel.readInt() != 0,
        waitlisting = parcel.readParcelable(ClassVisitDetailsEntity::class.java.classLoader)!!,
        totalReviews = parcel.readInt(),
        averageReviewRating = parcel.readFloat()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(classId)
        dest.writeLong(classInstanceId)
        // Booleans are stored as 1 or 0, which the != 0 check in the Parcel constructor turns back
        // into true or false.
        dest.writeInt(if (signedIn) 1 else 0)
        dest.writeInt(if (substituteStaff) 1 else 0)
        dest.writeParcelable(waitlisting, flags)
        dest.writeInt(totalReviews)
        dest.writeFloat(averageReviewRating)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassVisitDetailsEntity> {
        override fun createFromParcel(parcel: Parcel): ClassVisitDetailsEntity {
            return ClassVisitDetailsEntity(parcel)
        }

        /**
         * The array starts filled with nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<ClassVisitDetailsEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "ClassVisitDetailsEntity(classId=$classId, classInstanceId=$classInstanceId, signedIn=$signedIn, substituteStaff=$substituteStaff, waitlisting=$waitlisting, totalReviews=$totalReviews, averageReviewRating=$averageReviewRating)"
    }
}
