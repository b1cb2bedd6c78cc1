package com.weldaza.fma.feature.profile.presentation.mapping

import android.content.Context
import com.weldaza.fma.core.ui.context.resolveColorAttribute
import com.weldaza.fma.domain.extensions.isNegative
import com.weldaza.fma.domain.model.PaymentMethod
import com.weldaza.fma.feature.profile.formatCurrency
import com.weldaza.fma.feature.profile.presentation.AccountBalancePresentation
import com.weldaza.fma.feature.profile.presentation.PaymentMethodView
import com.weldaza.willowlondon.R
import com.galrelor.connect.utils.CreditCardUtils
import com.galrelor.connect.utils.DateFormatUtils
import java.util.Date
import java.util.Locale

fun PaymentMethod.toAccountBalancePresentation(context: Context): AccountBalancePresentation {
    if (this !is PaymentMethod.AccountPaymentMethod) {
        error("Incorrect card type")
    }

    return AccountBalancePresentation(
        studioName = studioName,
        balance = formatCurrency(balance),
        balanceColor = context.resolveColorAttribute(
            if (balance.isNegative) R.attr.errorTextColor else R.attr.primaryTextColor
        ),
    )
}

fun PaymentMethod.toCreditCardPresentation(context: Context): PaymentMethodView {
    val isSubscriberPaymentMethod: Boolean
    val cardType: String
    val expirationDate: Date
    val lastFour: String
    val studioName: String

    when (this) {
        is PaymentMethod.SubscriberCreditCard -> {
            isSubscriberPaymentMethod = true
            cardType = type
            expirationDate = this.expirationDate
            lastFour = this.lastFour
            studioName = this.studioName
        }

        is PaymentMethod.ConnectCreditCard -> {
            isSubscriberPaymentMethod = false
            cardType = type
            expirationDate = this.expirationDate
            lastFour = this.lastFour
            studioName = ""
        }

        else -> {
            error("Incorrect card type")
        }
    }

    val typeImageId = when(cardType) {
        "MasterCard" -> R.drawable.ic_credit_card_mastercard
        "Visa" -> R.drawable.ic_credit_card_visa
        "Discover" -> R.drawable.ic_credit_card_discover
        "AmericanExpress" -> R.drawable.ic_credit_card_amex
        else -> R.drawable.ic_credit_card_generic
    }
    val typeText = when(cardType) {
        "MasterCard" -> R.string.profile_wallet_credit_card_label_mastercard
        "Visa" -> R.string.profile_wallet_credit_card_label_visa
        "Discover" -> R.string.profile_wallet_credit_card_label_discover
        "AmericanExpress" -> R.string.profile_wallet_credit_card_label_amex
        else -> R.string.profile_wallet_credit_card_label_generic
    }

    // Expiry is decided from the card's expiration month and year
    val isExpired = CreditCardUtils.isExpired(
        DateFormatUtils.getFormatter("M", Locale.US).format(expirationDate),
        DateFormatUtils.getFormatter("yyyy", Locale.US).format(expirationDate)
    )
    val expirationDateHintId = if (isExpired) {
        R.string.profile_wallet_credit_card_expiration_date_expired
    } else {
        R.string.profile_wallet_credit_card_expiration_date_future
    }

    return PaymentMethodView(
        typeImageId = typeImageId,
        typeText = context.getString(typeText),
        lastFour = lastFour,
        balance = "",
        studioName = studioName,
        expirationDateHint = context.getString(
            expirationDateHintId,
            DateFormatUtils.getFormatter("MM/yyyy", Locale.getDefault()).format(expirationDate)
        ),
        isExpired = isExpired,
        isSubscriberPaymentMethod = isSubscriberPaymentMethod,
    )
}

fun PaymentMethod.toGiftCardPresentation(context: Context): PaymentMethodView {
    if (this !is PaymentMethod.GiftCard) {
        error("Incorrect card type")
    }

    return PaymentMethodView(
        typeImageId = R.drawable.ic_gift_card,
        typeText = context.getString(R.string.profile_wallet_gift_card_label),
        lastFour = "",
        balance = formatCurrency(balance),
        studioName = "#$giftCardId",
        expirationDateHint = "",
        isExpired = false,
        isSubscriberPaymentMethod = false,
    )
}
