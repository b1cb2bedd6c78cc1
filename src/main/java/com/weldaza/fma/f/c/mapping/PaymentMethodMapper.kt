/*
 * Converts a cached payment method into a domain payment method, choosing the subtype from the
 * type string. Credit cards split on whether a site name is present, card expirations are parsed
 * from year-month text, and balances become BigDecimal values.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.cache.entity.PaymentMethodEntity
import com.weldaza.fma.model2.PaymentMethod2
import com.galrelor.connect.utils.time.DateFormatter
import java.math.BigDecimal

fun PaymentMethodEntity.toDomain(): PaymentMethod2 {
    return when (type) {
        "CreditCard" -> {
            // An empty or all-space site name selects the connect card, which carries the billing
            // info id; any other name selects the subscriber card holding that name.
            if (siteName.isBlank()) {
                // For both card kinds, when the yyyy-MM parse gives null the mapping throws
                // IllegalStateException.
                PaymentMethod2.ConnectCreditCard(
                    uniqueIdentifier = id,
                    billingInfoId = billingInfoId,
                    type = creditCardType,
                    lastFour = creditCardLastFourDigits,
                    expirationDate = DateFormatter.forPattern("yyyy-MM").parse(expirationDate)
                        ?: throw IllegalStateException(),
                    studioId = siteId
                )
            } else {
                PaymentMethod2.SubscriberCreditCard(
                    uniqueIdentifier = id,
                    type = creditCardType,
                    lastFour = creditCardLastFourDigits,
                    expirationDate = DateFormatter.forPattern("yyyy-MM").parse(expirationDate)
                        ?: throw IllegalStateException(),
                    studioId = siteId,
                    studioName = siteName
                )
            }
        }
        "GiftCard" -> {
            PaymentMethod2.GiftCard(
                uniqueIdentifier = id,
                balance = BigDecimal(balance),
                giftCardId = giftCardId,
                studioId = siteId
            )
        }
        "Account" -> {
            PaymentMethod2.AccountPaymentMethod(
                uniqueIdentifier = id,
                balance = BigDecimal(balance),
                studioId = siteId,
                studioName = siteName
            )
        }
        else -> {
            // Any type other than the three handled strings, including one that differs only in
            // letter case, fails the mapping with an exception.
            throw IllegalStateException()
        }

    }
}
