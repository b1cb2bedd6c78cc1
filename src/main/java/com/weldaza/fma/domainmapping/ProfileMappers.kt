/*
 * Builds profile edit settings from an identity token payload that may be null. A null payload or
 * a null field gives empty strings for email, first name and last name.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.core.data.remote.model.IdentityJwtPayload
import com.weldaza.fma.feature.profile.domain.interactor.settings.EditProfileSettings

fun IdentityJwtPayload?.toProfile(): EditProfileSettings {
    return EditProfileSettings(
        email = this?.email.orEmpty(),
        first = this?.firstName.orEmpty(),
        last = this?.lastName.orEmpty()
    )
}
