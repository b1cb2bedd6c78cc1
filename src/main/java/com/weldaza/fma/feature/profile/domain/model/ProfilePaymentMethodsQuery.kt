package com.weldaza.fma.feature.profile.domain.model

/** What the wallet asks for: [forceRefresh] loads the payment methods and purchases again from the network. */
data class ProfilePaymentMethodsQuery(val forceRefresh: Boolean)
