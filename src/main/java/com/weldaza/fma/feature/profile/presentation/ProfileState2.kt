/*
 * Models the profile screen as fixed states, each subclass pinning the boolean flags and save
 * button in its superclass call so callers read them through the base type. Only later states
 * carry identity or form views; earlier ones pass null.
 */
package com.weldaza.fma.feature.profile.presentation

sealed class ProfileState2(
    val isLoading: Boolean,
    val isError: Boolean,
    val isAccountLoaded: Boolean,
    val isFormLoaded: Boolean,
    val isReady: Boolean,
    open val saveButtonView: ButtonView,
    open val profileFormView: FormFields?,
    open val identityView: UserIdentityView?
) {

    /**
     * As an object, this is a single shared instance; it differs from Loading only in isLoading
     * being false.
     */
    object Idle : ProfileState2(
        isLoading = false,
        isError = false,
        isAccountLoaded = false,
        isFormLoaded = false,
        isReady = false,
        saveButtonView = ButtonView(
            isEnabled = false,
            isLoading = false,
        ),
        profileFormView = null,
        identityView = null
    )

    object Loading : ProfileState2(
        isLoading = true,
        isError = false,
        isAccountLoaded = false,
        isFormLoaded = false,
        isReady = false,
        saveButtonView = ButtonView(isEnabled = false, isLoading = false),
        profileFormView = null,
        identityView = null
    )

    /**
     * This is not a data class, so two ErrorState values with equal fields still compare unequal
     * unless they are the same instance.
     */
    class ErrorState(
        val error: Throwable,
        val header: String,
        val subHeader: String,
    ) : ProfileState2(
        isLoading = false,
        isError = true,
        isAccountLoaded = false,
        isFormLoaded = false,
        isReady = false,
        saveButtonView = ButtonView(isEnabled = false, isLoading = false),
        profileFormView = null,
        identityView = null
    )

    /**
     * isReady is already true here, although profileFormView is null and the save button stays
     * disabled.
     */
    data class AccountLoaded(
        override val identityView: UserIdentityView,
    ) : ProfileState2(
        isLoading = false,
        isError = false,
        isAccountLoaded = true,
        isFormLoaded = false,
        isReady = true,
        saveButtonView = ButtonView(isEnabled = false, isLoading = false),
        profileFormView = null,
        identityView = identityView
    )

    /**
     * This is the only state whose save button comes from the caller, so its enabled and loading
     * flags can vary.
     */
    data class FormLoaded(
        override val saveButtonView: ButtonView,
        override val profileFormView: FormFields,
        override val identityView: UserIdentityView,
    ) : ProfileState2(
        isLoading = false,
        isError = false,
        isAccountLoaded = true,
        isFormLoaded = true,
        isReady = true,
        saveButtonView = saveButtonView,
        profileFormView = profileFormView,
        identityView = identityView
    )

    /**
     * It has the same flags as FormLoaded, but the save button is always enabled and not loading.
     */
    data class Finished(
        override val profileFormView: FormFields,
        override val identityView: UserIdentityView,
    ): ProfileState2(
        isLoading = false,
        isError = false,
        isAccountLoaded = true,
        isFormLoaded = true,
        isReady = true,
        saveButtonView = ButtonView(isEnabled = true, isLoading = false),
        profileFormView = profileFormView,
        identityView = identityView
    )
}
