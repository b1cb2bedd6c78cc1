/*
 * Flattens each supported payment method variant into one cache row shape, filling fields a
 * variant lacks with empty strings or zero.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.entity.PaymentMethodEntity
import com.weldaza.fma.model2.PaymentMethod2
import org.apache.commons.lang3.time.FastDateFormat

/**
 * Any subtype not matched below returns null, so callers must drop that result rather than cache
 * it. Only the account, subscriber card, connect card and gift card variants produce rows.
 */
fun PaymentMethod2.toCache(): PaymentMethodEntity? {
    // Only ConnectCreditCard keeps a real billingInfoId, and only the account and subscriber card
    // variants keep studioName. Card expiry is formatted as yyyy-MM. Balances use toPlainString,
    // so a value such as 1E+2 is stored as "100" rather than in exponent form.
    return when (this) {
        is PaymentMethod2.AccountPaymentMethod -> PaymentMethodEntity(
            id = uniqueIdentifier,
            billingInfoId = 0,
            type = "Account",
            creditCardType = "",
            creditCardLastFourDigits = "",
            expirationDate = "",
            giftCardId = "",
            balance = balance.toPlainString(),
            siteId = studioId,
            siteName = studioName
        )
        is PaymentMethod2.SubscriberCreditCard -> PaymentMethodEntity(
            id = uniqueIdentifier,
            billingInfoId = 0,
            type = "CreditCard",
            creditCardType = type,
            creditCardLastFourDigits = lastFour,
            expirationDate = FastDateFormat.getInstance("yyyy-MM").format(expirationDate),
            giftCardId = "",
            balance = "",
            siteId = studioId,
            siteName = studioName
        )
        is PaymentMethod2.ConnectCreditCard -> PaymentMethodEntity(
            id = uniqueIdentifier,
            billingInfoId = billingInfoId,
            type = "CreditCard",
            creditCardType = type,
            creditCardLastFourDigits = lastFour,
            expirationDate = FastDateFormat.getInstance("yyyy-MM").format(expirationDate),
            giftCardId = "",
            balance = "",
            siteId = studioId,
            siteName = ""
        )
        is PaymentMethod2.GiftCard -> PaymentMethodEntity(
            id = uniqueIdentifier,
            billingInfoId = 0,
            type = "GiftCard",
            creditCardType = "",
            creditCardLastFourDigits = "",
            expirationDate = "",
            giftCardId = giftCardId,
            balance = balance.toPlainString(),
            siteId = studioId,
            siteName = ""
        )
        else -> null
    }
}
