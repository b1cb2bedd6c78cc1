package com.weldaza.fma.model

import java.io.Serializable

/**
 * Something the studio asks of the member before booking, e.g. missing billing information.
 */
class ClientAlert : Serializable {
    var id: Int? = null
    var name: String? = null

    val type: ClientAlertType
        get() = ClientAlertType.fromName(name)

    enum class ClientAlertType(val alertName: String?) {
        MISSING_BILLING_INFO("MissingBillingInfo"),
        OTHER(null);

        companion object {
            @JvmStatic
            fun fromName(name: String?): ClientAlertType =
                values().firstOrNull { it.alertName != null && it.alertName.equals(name, ignoreCase = true) } ?: OTHER
        }
    }
}
