package com.weldaza.fma.feature.profile.presentation.mapping

import androidx.annotation.ColorInt
import com.weldaza.fma.feature.profile.domain.interactor.settings.EditProfileSettings
import com.weldaza.fma.feature.profile.domain.interactor.settings.ProfileNames
import com.weldaza.fma.feature.profile.presentation.UserIdentityView

// A full name of "N/A N/A" means no name is set, so the empty placeholder is shown instead.
internal fun EditProfileSettings.toPresentation(
    emptyFullName: String, @ColorInt emptyColor: Int, @ColorInt color: Int
): UserIdentityView = if (ProfileNames.fullName(this) == "N/A N/A") {
    UserIdentityView(emptyFullName, emptyColor, null)
} else {
    UserIdentityView(ProfileNames.fullName(this), color, emailAddress)
}
