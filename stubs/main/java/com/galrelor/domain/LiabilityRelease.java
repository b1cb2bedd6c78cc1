// Stand-in for the maker's domain library (com.galrelor.domain): a Connect REST answer the app reads with Gson.
package com.galrelor.domain;

import com.google.gson.annotations.SerializedName;

/** The studio's liability release: its text and whether members must agree to it in the app. */
public class LiabilityRelease {
    @SerializedName("RequireInConsumerMode")
    private boolean requireInConsumerMode;

    @SerializedName("Text")
    private String text;

    public boolean isRequireInConsumerMode() {
        return requireInConsumerMode;
    }

    public String getText() {
        return text;
    }
}
