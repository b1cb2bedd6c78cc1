/*
 * Builds wallet list items from payment methods: account balance rows, credit card rows and gift
 * card rows. Each mapper accepts only certain PaymentMethod subtypes and throws
 * IllegalStateException through error() for any other, so callers must choose the mapper that
 * matches the subtype. Text, drawables and colors are resolved through the given Context.
 */
package com.weldaza.fma.feature.profile.presentation.mapping

import android.content.Context
import com.weldaza.fma.context.resolveColorAttribute
import com.weldaza.fma.asyncsupport.isNegative
import com.weldaza.fma.model2.PaymentMethod2 as PaymentMethod
import com.weldaza.fma.feature.profile.toCurrencyString
import com.weldaza.fma.feature.profile.presentation.AccountBalancePresentation
import com.weldaza.fma.feature.profile.presentation.PaymentMethodView
import com.weldaza.willowlondon.R
import com.galrelor.connect.utils.CreditCardUtils
import com.galrelor.connect.utils.time.DateFormatUtils
import java.util.Date
import java.util.Locale

fun PaymentMethod.toAccountBalancePresentation(context: Context): AccountBalancePresentation {
    // After this check, the smart cast gives access to studioName and balance.
    if (this !is PaymentMethod.AccountPaymentMethod) {
        error("Incorrect card type")
    }

    // A negative balance uses the error text color attribute, and a zero or positive balance uses
    // the primary text color.
    return AccountBalancePresentation(
        locationName = studioName,
        balance = balance.toCurrencyString(),
        balanceColor = context.resolveColorAttribute(
            if (balance.isNegative()) R.attr.errorTextColor else R.attr.primaryTextColor
        ),
    )
}

/**
 * Accepts subscriber and Connect credit cards, and throws for any other subtype.
 */
fun PaymentMethod.toCreditCardPresentation(context: Context): PaymentMethodView {
    val isSubscriberPaymentMethod: Boolean
    val cardType: String
    val expirationDate: Date
    val lastFour: String
    val studioName: String

    // Each branch assigns all five vals, so the compiler treats them as definitely assigned after
    // the when.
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
            // Connect cards have no studio name here, so the secondary info line stays empty.
            studioName = ""
        }

        else -> {
            error("Incorrect card type")
        }
    }

    // The type string must match exactly and with the same case. A value such as "visa" or "JCB"
    // falls through to the generic icon and label.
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
    // The check above formats the month with "M", so March becomes "3" rather than "03", and the
    // year with four digits. Both use Locale.US, so the digits do not change with the device
    // locale.
    val expirationDateHintId = if (isExpired) {
        R.string.profile_wallet_credit_card_expiration_date_expired
    } else {
        R.string.profile_wallet_credit_card_expiration_date_future
    }

    // The expiration text puts the date into the hint string as MM/yyyy in the default locale, so
    // a card expiring in March 2027 shows "03/2027". Credit cards leave the gift card balance
    // empty.
    return PaymentMethodView(
        cardImageResource = typeImageId,
        cardDescription = context.getString(typeText),
        cardLastFour = lastFour,
        giftCardBalance = "",
        cardSecondaryInfo = studioName,
        cardExpirationInfo = context.getString(
            expirationDateHintId,
            DateFormatUtils.getFormatter("MM/yyyy", Locale.getDefault()).format(expirationDate)
        ),
        isExpired = isExpired,
        isSubscriberCC = isSubscriberPaymentMethod,
    )
}

fun PaymentMethod.toGiftCardPresentation(context: Context): PaymentMethodView {
    if (this !is PaymentMethod.GiftCard) {
        error("Incorrect card type")
    }

    // Fields that do not apply to gift cards are empty, isExpired is always false, and the id gets
    // a "#" prefix, so id 42 shows as "#42".
    return PaymentMethodView(
        cardImageResource = R.drawable.ic_gift_card,
        cardDescription = context.getString(R.string.profile_wallet_gift_card_label),
        cardLastFour = "",
        giftCardBalance = balance.toCurrencyString(),
        cardSecondaryInfo = "#$giftCardId",
        cardExpirationInfo = "",
        isExpired = false,
        isSubscriberCC = false,
    )
}
