package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.cache.entity.PaymentMethodEntity
import com.weldaza.fma.model2.PaymentMethod2
import com.galrelor.connect.utils.date.DateFormatter
import java.math.BigDecimal

fun PaymentMethodEntity.toDomain(): PaymentMethod2 {
    return when (type) {
        "CreditCard" -> {
            if (siteName.isBlank()) {
                PaymentMethod2.ConnectCreditCard(
                    id = id,
                    billingInfoId = billingInfoId,
                    cardType = creditCardType,
                    endingDigits = creditCardLastFourDigits,
                    expirationDate = DateFormatter.forPattern("yyyy-MM").parse(expirationDate)
                        ?: throw IllegalStateException(),
                    siteId = siteId
                )
            } else {
                PaymentMethod2.SubscriberCreditCard(
                    id = id,
                    cardType = creditCardType,
                    endingDigits = creditCardLastFourDigits,
                    expirationDate = DateFormatter.forPattern("yyyy-MM").parse(expirationDate)
                        ?: throw IllegalStateException(),
                    siteId = siteId,
                    studioName = siteName
                )
            }
        }
        "GiftCard" -> {
            PaymentMethod2.GiftCard(
                id = id,
                balance = BigDecimal(balance),
                giftCardId = giftCardId,
                siteId = siteId
            )
        }
        "Account" -> {
            PaymentMethod2.AccountPaymentMethod(
                id = id,
                balance = BigDecimal(balance),
                siteId = siteId,
                studioName = siteName
            )
        }
        else -> {
            throw IllegalStateException()
        }

    }
}
