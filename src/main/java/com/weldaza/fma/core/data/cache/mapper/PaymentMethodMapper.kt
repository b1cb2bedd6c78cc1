package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.entity.PaymentMethodEntity
import com.weldaza.fma.model2.PaymentMethod2
import com.galrelor.connect.utils.time.FastDateFormat

fun PaymentMethod2.toCache(): PaymentMethodEntity? {
    return when (this) {
        is PaymentMethod2.AccountPaymentMethod -> PaymentMethodEntity(
            uniqueIdentifier = uniqueIdentifier,
            billingInfoId = 0,
            paymentType = "Account",
            cardType = "",
            cardLastFour = "",
            cardExpiration = "",
            giftCardId = "",
            accountBalance = balance.toPlainString(),
            mbStudioId = studioId,
            mbStudioName = studioName
        )
        is PaymentMethod2.SubscriberCreditCard -> PaymentMethodEntity(
            uniqueIdentifier = uniqueIdentifier,
            billingInfoId = 0,
            paymentType = "CreditCard",
            cardType = type,
            cardLastFour = lastFour,
            cardExpiration = FastDateFormat.getInstance("yyyy-MM").format(expirationDate),
            giftCardId = "",
            accountBalance = "",
            mbStudioId = studioId,
            mbStudioName = studioName
        )
        is PaymentMethod2.ConnectCreditCard -> PaymentMethodEntity(
            uniqueIdentifier = uniqueIdentifier,
            billingInfoId = billingInfoId,
            paymentType = "CreditCard",
            cardType = type,
            cardLastFour = lastFour,
            cardExpiration = FastDateFormat.getInstance("yyyy-MM").format(expirationDate),
            giftCardId = "",
            accountBalance = "",
            mbStudioId = studioId,
            mbStudioName = ""
        )
        is PaymentMethod2.GiftCard -> PaymentMethodEntity(
            uniqueIdentifier = uniqueIdentifier,
            billingInfoId = 0,
            paymentType = "GiftCard",
            cardType = "",
            cardLastFour = "",
            cardExpiration = "",
            giftCardId = giftCardId,
            accountBalance = balance.toPlainString(),
            mbStudioId = studioId,
            mbStudioName = ""
        )
        else -> null
    }
}
