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
    return when (this.type) {
        "Account" -> AccountPaymentMethod(
            type = "account",
            amount = this.balance ?: BigDecimal.ZERO,
            subscriberId = this.subscriberId,
            name = this.subscriberName
        )
        "GiftCard" -> GiftCard(
            cardId = this.uniqueIdentifier,
            amount = this.balance ?: BigDecimal.ZERO,
            externalReference = this.externalId.orEmpty(),
            subscriberId = this.subscriberId
        )
        "CreditCard" -> {
            if (this.isSubscriberCard()) {
                SubscriberCreditCard(
                    cardId = this.uniqueIdentifier,
                    type = this.getCardType(true),
                    lastFour = this.cardLastFour,
                    expirationDate = this.expirationDate,
                    subscriberId = this.subscriberId,
                    name = this.subscriberName
                )
            } else {
                ConnectCreditCard(
                    id = this.billingInfoItemId,
                    cardId = this.uniqueIdentifier,
                    type = this.getCardType(true),
                    lastFour = this.cardLastFour,
                    expirationDate = this.expirationDate,
                    subscriberId = this.subscriberId
                )
            }
        }
        else -> UnknownPaymentMethod.UNKNOWN
    }
}

/**
 * A credit card whose secure payment template marks its source type as "Subscriber".
 */
fun PaymentMethod.isSubscriberCard() : Boolean {
    return this.type == "CreditCard" && this.getValueFromSecurePaymentTemplate("SourceType") == "Subscriber"
}
