// Stand-in for the maker's domain library (com.galrelor.domain): the signed-in member's relation to a review, as Connect
// REST sends it: whether they wrote it, and their vote on it (null: none yet; true: helpful; false: not helpful).
package com.galrelor.domain;

public class UserRelationToReview {
    private boolean reviewer;
    private Boolean helpful;

    public boolean isReviewer() {
        return reviewer;
    }

    public Boolean getHelpful() {
        return helpful;
    }
}
