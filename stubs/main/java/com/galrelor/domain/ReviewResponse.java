// Stand-in for the maker's domain library (com.galrelor.domain): the studio's answer to a review, as Connect REST sends it.
package com.galrelor.domain;

import java.util.Date;

public class ReviewResponse {
    private long id;
    private long reviewId;
    private String responseText;
    private Date dateResponded;
    private boolean deleted;

    public long getId() {
        return id;
    }

    public long getReviewId() {
        return reviewId;
    }

    public String getResponseText() {
        return responseText;
    }

    public Date getDateRespondedDate() {
        return dateResponded;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
