// Stand-in for the maker's sales library (com.galrelor.android.api.sales): a stored billing method of the member.
package com.galrelor.android.api.sales.model.payments;

import com.google.gson.annotations.SerializedName;

public class BillingInfoItem {
    @SerializedName("Id")
    public long id;
    @SerializedName("LastFour")
    public String lastFour;
}
