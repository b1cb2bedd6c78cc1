package com.weldaza.fma.feature.profile.domain.model

/**
 * Input for loading the member's client record at the selected studio.
 *
 * @property useDefaultState fetch from the backend instead of the stored client
 * @property withCreditCard include the client's stored card
 * @property addUserPolicy whether the client is created at the studio when missing
 */
data class ClientInformationParam(
    val useDefaultState: Boolean = false,
    val withCreditCard: Boolean = false,
    val addUserPolicy: AddUserPolicy? = null,
) {
    enum class AddUserPolicy { Always, Never, RespectDeferAddUser }

    fun isUseDefaultState(): Boolean = useDefaultState

    fun isWithCreditCard(): Boolean = withCreditCard
}
