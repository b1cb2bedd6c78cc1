/*
 * Holds one review with its rating, text, vote counts, survey response and date, plus the
 * location, staff member, user and visit it belongs to. As a Parcelable it can be flattened into
 * an Android Parcel and rebuilt. writeToParcel and the CREATOR must handle the fields in the same
 * order, because a Parcel stores bare values without field names. Equality and hashing cover all
 * thirteen properties, so two reviews match only when every field matches.
 */
package com.weldaza.fma.model2

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class ReviewEntity(
    val reviewId: Long,
    val rating: Int,
    val reviewType: ReviewTargetType,
    val text: String,
    val responseState: SurveyResponse,
    val createdDate: Date,
    val upVotes: Int,
    val downVotes: Int,
    val locationInfo: LocationEntity,
    val staffInfo: Staff2,
    val userInfo: UserEntity,
    val visitId: Long,
    val visitName: String
) : Parcelable {

    /**
     * No special content flags are reported for this object.
     */
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeLong(reviewId)
        output.writeInt(rating)
        // The enum is stored by constant name and read back with valueOf, so the stored text must
        // still name a ReviewTargetType constant when read.
        output.writeString(reviewType.name)
        output.writeString(text)
        output.writeParcelable(responseState, flags)
        // The Date is stored with Java serialization and recovered with readSerializable plus a
        // cast.
        output.writeSerializable(createdDate)
        output.writeInt(upVotes)
        output.writeInt(downVotes)
        // Nested entities are written inline with flags 0 instead of through writeParcelable. No
        // class name comes before them, so the reader must call each CREATOR directly in this same
        // order.
        locationInfo.writeToParcel(output, 0)
        staffInfo.writeToParcel(output, 0)
        userInfo.writeToParcel(output, 0)
        output.writeLong(visitId)
        output.writeString(visitName)
    }

    fun equals(that: ReviewEntity?): Boolean {
        if (this === that) return true

        // When that is null, the first comparison is false because reviewId is non-null, which
        // lets the later terms read that directly.
        return reviewId == that?.reviewId &&
                rating == that.rating &&
                reviewType == that.reviewType &&
                text == that.text &&
                responseState == that.responseState &&
                createdDate == that.createdDate &&
                upVotes == that.upVotes &&
                downVotes == that.downVotes &&
                locationInfo == that.locationInfo &&
                staffInfo == that.staffInfo &&
                userInfo == that.userInfo &&
                visitId == that.visitId &&
                visitName == that.visitName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewEntity) return false
        return equals(that = other)
    }

    override fun hashCode(): Int {
        var result = reviewId.hashCode()
        // Int fields are added unchanged. The 31 multiplier chain may overflow and wrap, because
        // Kotlin Int arithmetic does not throw on overflow.
        result = 31 * result + rating
        result = 31 * result + reviewType.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + responseState.hashCode()
        result = 31 * result + createdDate.hashCode()
        result = 31 * result + upVotes
        result = 31 * result + downVotes
        result = 31 * result + locationInfo.hashCode()
        result = 31 * result + staffInfo.hashCode()
        result = 31 * result + userInfo.hashCode()
        result = 31 * result + visitId.hashCode()
        result = 31 * result + visitName.hashCode()
        return result
    }

    override fun toString() = "RatingEntity(id=$reviewId, rating=$rating, " +
                "reviewType=$reviewType, text=$text, responseState=$responseState, " +
                "createdDate=$createdDate, upVotes=$upVotes, downVotes=$downVotes, " +
                "locationInfo=$locationInfo, staffInfo=$staffInfo, userInfo=$userInfo, " +
                "visitId=$visitId, visitName=$visitName)"

    companion object CREATOR : Parcelable.Creator<ReviewEntity> {
        override fun createFromParcel(parcel: Parcel): ReviewEntity {
            // Named arguments are evaluated in the order written, and that order matches the write
            // sequence in writeToParcel.
            return ReviewEntity(
                reviewId = parcel.readLong(),
                rating = parcel.readInt(),
                reviewType = ReviewTargetType.valueOf(parcel.readString()!!),
                text = parcel.readString()!!,
                responseState = parcel.readParcelable<SurveyResponse>(ReviewEntity::class.java.classLoader)!!,
                createdDate = parcel.readSerializable() as Date,
                upVotes = parcel.readInt(),
                downVotes = parcel.readInt(),
                locationInfo = LocationEntity.CREATOR.createFromParcel(parcel),
                staffInfo = Staff2.CREATOR.createFromParcel(parcel),
                userInfo = UserEntity.CREATOR.createFromParcel(parcel),
                visitId = parcel.readLong(),
                visitName = parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls of the requested size for the Parcelable machinery to fill.
         */
        override fun newArray(size: Int): Array<ReviewEntity?> {
            return arrayOfNulls(size)
        }
    }
}
