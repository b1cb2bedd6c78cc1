// Stand-in for the maker's sales library (com.galrelor.android.api.sales): a stored billing method of the member.
package com.galrelor.android.api.sales.model.payments;

public class BillingInfoItem {
}
