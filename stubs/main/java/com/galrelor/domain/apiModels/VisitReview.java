// Stand-in for the maker's domain library (com.galrelor.domain): a review the member posts of a visit (a new one, or
// the visit's review again with its new rating and text).
package com.galrelor.domain.apiModels;

public class VisitReview {
    private final long visitId;
    private final int rating;
    private final String reviewText;

    public VisitReview(long visitId, int rating, String reviewText) {
        this.visitId = visitId;
        this.rating = rating;
        this.reviewText = reviewText;
    }
}
