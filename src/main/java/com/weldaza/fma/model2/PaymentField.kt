/*
 * Defines four payment field keys: identifier, expiration date, payment date and status.
 */
package com.weldaza.fma.model2

enum class PaymentField {
    ID,
    EXPIRATION_DATE,
    PAYMENT_DATE,
    STATUS
}
