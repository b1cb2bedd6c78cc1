// Stand-in for the maker's sales library (com.galrelor.android.api.sales): one payment method of the member at a
// studio (a card, a gift card or the account), as the payment configuration lists it.
package com.galrelor.android.api.sales.model.payments;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

public class PaymentMethod {
    @SerializedName("Type")
    public String type;
    @SerializedName("UniqueIdentifier")
    public String uniqueIdentifier;
    @SerializedName("Balance")
    public BigDecimal balance;
    @SerializedName("SubscriberId")
    public int subscriberId;
    @SerializedName("SubscriberName")
    public String subscriberName;
    @SerializedName("ExternalId")
    public String externalId;
    @SerializedName("CardType")
    public String cardType;
    @SerializedName("CardLastFour")
    public String cardLastFour;
    @SerializedName("ExpirationDate")
    private String expirationMonth;
    @SerializedName("SecurePaymentTemplate")
    public Map<String, String> securePaymentTemplate;
    public transient long billingInfoItemId;

    public String getType() { return type; }
    public String getUniqueIdentifier() { return uniqueIdentifier; }
    public BigDecimal getBalance() { return balance; }
    public int getSubscriberId() { return subscriberId; }
    public String getSubscriberName() { return subscriberName == null ? "" : subscriberName; }
    public String getExternalId() { return externalId; }
    public String getCardLastFour() { return cardLastFour == null ? "" : cardLastFour; }
    /** The card's expiry, "yyyy-MM" (the first of that month). */
    public Date getExpirationDate() {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.US).parse(expirationMonth);
        } catch (Exception e) {
            return new Date(0);
        }
    }
    public long getBillingInfoItemId() { return billingInfoItemId; }

    /** The card's type; unknown types read "Unknown" when {@code orUnknown}. */
    public String getCardType(boolean orUnknown) {
        return cardType == null && orUnknown ? "Unknown" : cardType;
    }

    public String getValueFromSecurePaymentTemplate(String key) {
        return securePaymentTemplate == null ? null : securePaymentTemplate.get(key);
    }
}
