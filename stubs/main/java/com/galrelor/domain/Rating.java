// Stand-in for the maker's domain library (com.galrelor.domain): a member's review of a visit, as Connect REST sends it.
package com.galrelor.domain;

import java.util.Date;

public class Rating {
    private long id;
    private int rating;
    private int reviewTypeId;
    private String reviewText;
    private ReviewResponse reviewResponse;
    private Date createdDate;
    private int upVotes;
    private int downVotes;
    private int siteId;
    private int locationId;
    private long masterLocationId;
    private long staffId;
    private String staffName;
    private long userId;
    private String userFirstName;
    private String userLastName;
    private String userImageUrl;
    private long visitId;
    private String visitName;

    public long getId() {
        return id;
    }

    public int getRating() {
        return rating;
    }

    public int getReviewTypeId() {
        return reviewTypeId;
    }

    public String getReviewText() {
        return reviewText;
    }

    public ReviewResponse getReviewResponse() {
        return reviewResponse;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public int getUpVotes() {
        return upVotes;
    }

    public int getDownVotes() {
        return downVotes;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getLocationId() {
        return locationId;
    }

    public long getMasterLocationId() {
        return masterLocationId;
    }

    public long getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public long getVisitId() {
        return visitId;
    }

    public String getVisitName() {
        return visitName;
    }
}
