/*
 * Carries display-ready payment card details: an image resource id, text fields and two flags.
 * equals, hashCode and toString are written by hand over all eight properties, so any property
 * added or removed must be reflected in all three.
 */
package com.weldaza.fma.feature.profile.presentation

class PaymentMethodView(
    val cardImageResource: Int,
    val cardDescription: String,
    val cardLastFour: String,
    val giftCardBalance: String,
    val cardSecondaryInfo: String,
    val cardExpirationInfo: String,
    val isExpired: Boolean,
    val isSubscriberCC: Boolean
) {
    /**
     * Identity short-circuits first; otherwise the two views are equal only when every one of the
     * eight properties matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is PaymentMethodView) &&
                cardImageResource == other.cardImageResource &&
                cardDescription == other.cardDescription &&
                cardLastFour == other.cardLastFour &&
                giftCardBalance == other.giftCardBalance &&
                cardSecondaryInfo == other.cardSecondaryInfo &&
                cardExpirationInfo == other.cardExpirationInfo &&
                isExpired == other.isExpired &&
                isSubscriberCC == other.isSubscriberCC
    }

    override fun hashCode(): Int {
        // Seeds with the resource id itself, then folds each field as 31 * result + hash. Booleans
        // add 1 or 0, so a view that differs only by isExpired yields a hash differing by 31.
        // Overflow wraps, as Kotlin Int arithmetic does.
        var result = cardImageResource
        result = 31 * result + cardDescription.hashCode()
        result = 31 * result + cardLastFour.hashCode()
        result = 31 * result + giftCardBalance.hashCode()
        result = 31 * result + cardSecondaryInfo.hashCode()
        result = 31 * result + cardExpirationInfo.hashCode()
        result = 31 * result + (if (isExpired) 1 else 0)
        result = 31 * result + (if (isSubscriberCC) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PaymentMethodView(cardImageResource=$cardImageResource, " +
                "cardDescription=$cardDescription, cardLastFour=$cardLastFour, " +
                "giftCardBalance=$giftCardBalance, cardSecondaryInfo=$cardSecondaryInfo, " +
                "cardExpirationInfo=$cardExpirationInfo, isExpired=$isExpired, " +
                "isSubscriberCC=$isSubscriberCC)"
    }
}
