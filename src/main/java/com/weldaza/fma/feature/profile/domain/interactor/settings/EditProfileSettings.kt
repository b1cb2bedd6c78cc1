package com.weldaza.fma.feature.profile.domain.interactor.settings

/** The member's name and e-mail address as their identity (the sign-in token) gives them. */
data class EditProfileSettings(
    val email: String,
    val first: String,
    val last: String,
) {
    val emailAddress: String?
        get() = email.ifEmpty { null }
}

/** A member's full name; a missing part shows as "N/A". */
object ProfileNames {
    fun fullName(settings: EditProfileSettings): String =
        listOf(settings.first, settings.last).joinToString(" ") { it.ifEmpty { "N/A" } }
}
