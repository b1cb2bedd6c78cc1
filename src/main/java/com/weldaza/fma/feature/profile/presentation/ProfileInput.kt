package com.weldaza.fma.feature.profile.presentation

import androidx.annotation.StringRes
import com.weldaza.fma.model2.PaymentMethod2
import com.weldaza.willowlondon.R
import java.math.BigDecimal
import java.util.Date

/** A row of the profile's wallet: a payment method, a purchase, or an empty or action row. */
sealed class ProfileInput {
    data class PaymentMethodState(val paymentMethod: PaymentMethod2) : ProfileInput()

    data class DetailInput(val name: String, val purchaseDate: Date, val price: BigDecimal) : ProfileInput()

    object CardsEmptyInput : ProfileInput()

    sealed class ActionEmptyInput(@StringRes val actionText: Int) : ProfileInput() {
        object Payments : ActionEmptyInput(R.string.add_a_card_button_text)
    }
}
