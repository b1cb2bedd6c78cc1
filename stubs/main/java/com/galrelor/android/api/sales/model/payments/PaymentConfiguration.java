// Stand-in for the maker's sales library (com.galrelor.android.api.sales): what the member can pay with at a studio.
package com.galrelor.android.api.sales.model.payments;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PaymentConfiguration {
    @SerializedName("PaymentMethods")
    public List<PaymentMethod> paymentMethods = new ArrayList<>();

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    /** Gives each card the id of the member's stored billing method with the same last four digits. */
    public void assignBillingInfoItemIds(BillingInfoItem[] items) {
        for (PaymentMethod method : paymentMethods) {
            for (BillingInfoItem item : items) {
                if ("CreditCard".equals(method.type) && item.lastFour != null && item.lastFour.equals(method.cardLastFour)) {
                    method.billingInfoItemId = item.id;
                }
            }
        }
    }
}
