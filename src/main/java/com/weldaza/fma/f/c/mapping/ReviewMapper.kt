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
    return ReviewEntity(
        id = id,
        review = rating,
        type = ReviewTargetType.fromReviewTypeId(reviewTypeId),
        comment = reviewText ?: "",
        res = reviewResponse?.let {
            SurveyResponse.RespondedTo(
                it.toDomain()
            )
        } ?: SurveyResponse.Unanswered,
        reviewDate = createdDate,
        upVotes = upVotes,
        downVotes = downVotes,
        location = LocationEntity(
            siteId = siteId,
            siteLocationId = locationId,
            masterLocationId = this.masterLocationId,
            studioName = "",
            name = "",
            address = AddressEntity("", "", "", "", ""),
            phone = "",
            zoneId = ZoneId.systemDefault()
        ),
        staff = Staff2(
            id = staffId,
            firstName = staffName ?: "",
            lastName = "",
            imageUrl = "",
            bio = "",
            isAssistant = false
        ),
        userEntity = UserEntity(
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
            isMarketingOptIn = false,
            mobilePhone = "",
            profileImageUrl = userImageUrl ?: ""
        ),
        visitId = visitId,
        visitName = visitName ?: "",
    )
}
