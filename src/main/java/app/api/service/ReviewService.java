/*
 * Wraps the review and rating endpoints as asynchronous calls on the shared ApiClient. Each method
 * builds its URL through ApiUtils, attaches the default headers and passes the decoded result or
 * the error to the caller's Volley listeners. Write actions (post, delete, helpful, not helpful,
 * report) expect an empty Void response, while reads decode into Rating, Rating[] or
 * UserRelationToReview. The only state used besides the client is the signed-in user from
 * UserSession, read when fetching the current user's ratings.
 */
package app.api.service;

import com.android.volley.Request;
import com.android.volley.Response;
import com.weldaza.fma.Application;
import com.galrelor.connect.utils.ApiUtils;
import com.galrelor.domain.Rating;
import com.galrelor.domain.UserRelationToReview;
import com.galrelor.domain.apiModels.VisitReview;

import app.session.UserSession;

public class ReviewService {

    private ApiClient apiClient;

    public ReviewService(ApiClient apiClient) {
        Application.requireInstance();
        this.apiClient = apiClient;
    }

    public void postReview(VisitReview visitReview, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        // The review object itself is the request body; the listener gets no payload, only the
        // signal that the call succeeded.
        apiClient.sendRequestWithBody(Request.Method.POST, ApiUtils.getReviewsUrl(), Void.class, ApiUtils.getDefaultHeaders(), visitReview, listener, errorListener);
    }

    public void deleteReview(long reviewId, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        apiClient.sendRequest(Request.Method.DELETE, ApiUtils.getReviewUrl(reviewId), Void.class, ApiUtils.getDefaultHeaders(), listener, errorListener);
    }

    public void markReviewHelpful(long reviewId, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        // The POST carries an empty string as its body, so only the review id in the URL says
        // which review is voted on; markReviewNotHelpful and reportReview follow the same pattern.
        apiClient.sendRequestWithBody(Request.Method.POST, ApiUtils.getReviewHelpfulUrl(reviewId), Void.class, ApiUtils.getDefaultHeaders(), "", listener, errorListener);
    }

    public void markReviewNotHelpful(long reviewId, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        apiClient.sendRequestWithBody(Request.Method.POST, ApiUtils.getReviewNotHelpfulUrl(reviewId), Void.class, ApiUtils.getDefaultHeaders(), "", listener, errorListener);
    }

    public void getCurrentUserRatings(Response.Listener<Rating[]> listener, Response.ErrorListener errorListener) {
        // Falls back to id 0 when nobody is signed in, so the request is still sent instead of
        // stopping here; with no session the URL comes from getUserRatingsUrl(0).
        int currentUserId = 0;
        if (UserSession.getUser() != null){
            currentUserId = UserSession.getUser().getId();
        }
        apiClient.sendRequest(Request.Method.GET, ApiUtils.getUserRatingsUrl(currentUserId),
                Rating[].class, ApiUtils.getDefaultHeaders(),
                listener, errorListener);
    }

    /**
     * Year, month and day go straight to the URL builder with no range check here, so invalid
     * dates surface only through the error listener.
     */
    public void getRatingsByDate(int year, int month, int day, Response.Listener<Rating[]> listener, Response.ErrorListener errorListener) {
        apiClient.sendRequest(Request.Method.GET, ApiUtils.getRatingsUrl(year, month, day),
                Rating[].class, ApiUtils.getDefaultHeaders(),
                listener, errorListener);
    }

    public void getRating(long ratingId, Response.Listener<Rating> listener,
             Response.ErrorListener errorListener) {
        apiClient.sendRequest(Request.Method.GET, ApiUtils.getRatingUrl(ratingId), Rating.class, ApiUtils.getDefaultHeaders(), listener, errorListener);

    }

    /**
     * Takes a rating id rather than a review id and decodes the response into
     * UserRelationToReview.
     */
    public void getUserRelationToReview(long ratingId, Response.Listener<UserRelationToReview> listener,
                                        Response.ErrorListener errorListener) {
        apiClient.sendRequest(Request.Method.GET, ApiUtils.getUserRelationToReviewUrl(ratingId), UserRelationToReview.class, ApiUtils.getDefaultHeaders(), listener, errorListener);
    }

    public void reportReview(long reviewId, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        apiClient.sendRequestWithBody(Request.Method.POST, ApiUtils.getReportReviewUrl(reviewId), Void.class, ApiUtils.getDefaultHeaders(),
                "", listener, errorListener);
    }
}
