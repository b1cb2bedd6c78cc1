package com.weldaza.fma.core.domain.mapping

import com.weldaza.fma.model2.ClientSelection

/** The country code stored on the member's client record, if there is one. */
fun ClientSelection.getCountryCode(): String? =
    (this as? ClientSelection.ExistingClient)?.client?.country?.takeIf { it.isNotBlank() }

/** The state or province code stored on the member's client record, if there is one. */
fun ClientSelection.getProvinceCode(): String? =
    (this as? ClientSelection.ExistingClient)?.client?.state?.takeIf { it.isNotBlank() }
