/*
 * Builds a domain review from a rating record. Only the ids and the few names and image the rating
 * carries are filled in; the location, staff and user sub-objects get empty strings, false flags
 * and the system default time zone for everything else.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.model2.AddressEntity
import com.weldaza.fma.model2.LocationEntity
import com.weldaza.fma.model2.ReviewEntity
import com.weldaza.fma.model2.ReviewTargetType
import com.weldaza.fma.model2.Staff2
import com.weldaza.fma.model2.SurveyResponse
import com.weldaza.fma.model2.UserEntity
import com.galrelor.domain.Rating
import java.time.ZoneId

fun Rating.toDomain(): ReviewEntity {
    // The staff name is stored whole as the first name with an empty last name, and the location
    // keeps only its three ids.
    return ReviewEntity(
        reviewId = id,
        rating = rating,
        reviewType = ReviewTargetType.fromReviewTypeId(reviewTypeId),
        text = reviewText ?: "",
        responseState = reviewResponse?.let {
            SurveyResponse.RespondedTo(
                it.toReviewResponseDomain()
            )
        } ?: SurveyResponse.Unanswered,
        createdDate = createdDate,
        upVotes = upVotes,
        downVotes = downVotes,
        locationInfo = LocationEntity(
            siteId = siteId,
            siteLocationId = locationId,
            masterLocationId = this.masterLocationId,
            siteName = "",
            address = AddressEntity("", "", "", "", ""),
            locationName = "",
            phoneNumber = "",
            timeZoneId = ZoneId.systemDefault()
        ),
        staffInfo = Staff2(
            id = staffId,
            firstName = staffName ?: "",
            lastName = "",
            imageUrl = "",
            bio = "",
            isAssistant = false
        ),
        userInfo = UserEntity(
            id = userId,
            username = "",
            firstName = userFirstName ?: "",
            lastName = userLastName ?: "",
            address = "",
            city = "",
            state = "",
            zip = "",
            country = "",
            gender = "",
            marketingOptIn = false,
            mobilePhone = "",
            profileImageUrl = userImageUrl ?: ""
        ),
        visitId = visitId,
        visitName = visitName ?: "",
    )
}
