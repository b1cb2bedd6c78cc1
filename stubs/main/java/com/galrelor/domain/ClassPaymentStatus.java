// Stand-in for the maker's domain library (com.galrelor.domain): a Connect REST answer the app reads with Gson.
package com.galrelor.domain;

public class ClassPaymentStatus {
    /** HAS_PAYMENT_METHOD, FREE, UNPAID or REQUIRES_PAYMENT. */
    private String status;

    public String getStatus() {
        return status;
    }
}
