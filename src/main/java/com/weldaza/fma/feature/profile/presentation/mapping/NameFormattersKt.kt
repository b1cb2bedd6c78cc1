package com.weldaza.fma.feature.profile.presentation.mapping

import com.weldaza.fma.core.data.remote.model.IdentityJwtPayload

/**
 * Formats a user's first and last name into a single display string.
 */
internal fun IdentityJwtPayload.fullName(): String = "$firstName $lastName"
