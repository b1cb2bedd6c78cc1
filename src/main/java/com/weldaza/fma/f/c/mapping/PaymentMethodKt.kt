/*
 * Wraps a payment method as profile input, and sets the studio name on account and subscriber card
 * methods, returning any other kind unchanged.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.model2.PaymentMethod2
import com.weldaza.fma.feature.profile.presentation.ProfileInput

fun PaymentMethod2.toProfilePaymentMethodItemState(): ProfileInput =
    ProfileInput.PaymentMethodState(this)

fun PaymentMethod2.addStudioName(name: String) = when (this) {
    is PaymentMethod2.AccountPaymentMethod -> copy(studioName = name)
    is PaymentMethod2.SubscriberCreditCard -> copy(studioName = name)
    else -> this
}
