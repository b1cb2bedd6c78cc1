/*
 * Turns a sales-API payment method into a PaymentMethod2 variant chosen by its type string:
 * account, gift card or credit card. Credit cards are further split by whether their secure
 * payment template names the subscriber as source. Any other type yields UnknownPaymentMethod.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.model2.PaymentMethod2
import com.weldaza.fma.model2.PaymentMethod2.AccountPaymentMethod
import com.weldaza.fma.model2.PaymentMethod2.ConnectCreditCard
import com.weldaza.fma.model2.PaymentMethod2.GiftCard
import com.weldaza.fma.model2.PaymentMethod2.SubscriberCreditCard
import com.weldaza.fma.model2.PaymentMethod2.UnknownPaymentMethod
import com.galrelor.android.api.sales.model.payments.PaymentMethod
import java.math.BigDecimal

fun PaymentMethod.toDomain(): PaymentMethod2 {
    // Account and gift card balances default to zero when null. A gift card's external id becomes
    // its gift card id, or an empty string if null.
    return when (this.type) {
        "Account" -> AccountPaymentMethod(
            balance = this.balance ?: BigDecimal.ZERO,
            studioId = this.subscriberId,
            studioName = this.subscriberName
        )
        "GiftCard" -> GiftCard(
            uniqueIdentifier = this.uniqueIdentifier,
            balance = this.balance ?: BigDecimal.ZERO,
            giftCardId = this.externalId.orEmpty(),
            studioId = this.subscriberId
        )
        "CreditCard" -> {
            // Subscriber cards keep the subscriber name, while other cards carry the billing info
            // item id instead. Both call getCardType with true.
            if (this.isSubscriberCard()) {
                SubscriberCreditCard(
                    uniqueIdentifier = this.uniqueIdentifier,
                    type = this.getCardType(true),
                    lastFour = this.cardLastFour,
                    expirationDate = this.expirationDate,
                    studioId = this.subscriberId,
                    studioName = this.subscriberName
                )
            } else {
                ConnectCreditCard(
                    uniqueIdentifier = this.uniqueIdentifier,
                    billingInfoId = this.billingInfoItemId,
                    type = this.getCardType(true),
                    lastFour = this.cardLastFour,
                    expirationDate = this.expirationDate,
                    studioId = this.subscriberId
                )
            }
        }
        else -> UnknownPaymentMethod
    }
}

/**
 * A credit card whose secure payment template marks its source type as "Subscriber".
 */
fun PaymentMethod.isSubscriberCard() : Boolean {
    // Because && short-circuits, a non-card payment method returns false without its secure
    // payment template ever being read. That lets this be called on any payment method.
    return this.type == "CreditCard" && this.getValueFromSecurePaymentTemplate("SourceType") == "Subscriber"
}
