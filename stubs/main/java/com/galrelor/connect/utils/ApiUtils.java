// Stand-in for the maker's Connect utilities (com.galrelor.connect.utils): the Connect REST addresses and headers.
package com.galrelor.connect.utils;

import android.net.Uri;

import com.galrelor.domain.Token;
import com.galrelor.domain.TokenModel;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class ApiUtils {
    private ApiUtils() {
    }

    private static Uri.Builder rest(String path) {
        return Uri.parse(ConnectConfig.current().connect + "rest/" + path).buildUpon();
    }

    private static String user(int userId, String path) {
        return rest("user/" + userId + path).toString();
    }

    private static void query(Uri.Builder builder, String name, Object value) {
        if (value != null) builder.appendQueryParameter(name, String.valueOf(value));
    }

    private static String date(Calendar calendar) {
        return calendar == null ? null : String.format(Locale.US, "%1$tY-%1$tm-%1$td", calendar);
    }

    // --- tokens

    public static String getTokenUrl() {
        return ConnectConfig.current().auth + "connect/token";
    }

    public static Map<String, String> getTokenHeaders() {
        return ApiCallUtils.getBaseHeaders();
    }

    public static TokenModel getAnonymousTokenModel() {
        return new TokenModel("", "", ConnectConfig.current().authScope, "client_credentials");
    }

    public static TokenModel getPasswordTokenModel(String username, String password) {
        return new TokenModel(username, password, ConnectConfig.current().authScope, "password");
    }

    public static TokenModel getPasscodeTokenModel(String username, String password, String siteId) {
        return new TokenModel(username + "@" + siteId, password, ConnectConfig.current().authScope, "password");
    }

    // --- headers

    public static Map<String, String> getDefaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        return headers;
    }

    public static Map<String, String> getPackageHeaders(String packageId) {
        Map<String, String> headers = getDefaultHeaders();
        if (packageId != null) headers.put("SiteId", packageId);
        return headers;
    }

    public static Map<String, String> getSiteHeaders(int siteId) {
        return getPackageHeaders(String.valueOf(siteId));
    }

    public static Map<String, String> getCustomHeaders(String value) {
        Map<String, String> headers = getDefaultHeaders();
        headers.put("X-Custom-Value", value);
        return headers;
    }

    public static Map<String, String> getHeadersForToken(Token token) {
        Map<String, String> headers = getDefaultHeaders();
        if (token != null) headers.put("Authorization", "Bearer " + token.getAccessToken());
        return headers;
    }

    public static Map<String, String> getAuthorizedHeaders(Token token, String siteId) {
        Map<String, String> headers = getHeadersForToken(token);
        headers.put("SiteId", siteId);
        return headers;
    }

    public static Map<String, String> getClientParams(String clientId) {
        Map<String, String> headers = getDefaultHeaders();
        headers.put("ClientId", clientId);
        return headers;
    }

    // --- user

    public static String getUserUrl() {
        return rest("user").toString();
    }

    public static String getUserByTokenUrl(String token) {
        return rest("user/token/" + token).toString();
    }

    public static String getUserLookupUrl(String username) {
        return rest("user/lookup").appendQueryParameter("username", username).toString();
    }

    public static String getUserSyncUrl() {
        return rest("user/sync").toString();
    }

    public static String getUserSitesUrl() {
        return rest("user/sites").toString();
    }

    public static String getUserSiteUrl(long userSiteId) {
        return rest("user/sites/" + userSiteId).toString();
    }

    public static String getBillingInfoUrl(int userId) {
        return user(userId, "/billinginfo");
    }

    public static String getPaymentConfigurationUrl(int userId, int siteId) {
        Uri.Builder builder = rest("user/" + userId + "/paymentconfiguration");
        query(builder, "subscriberId", siteId);
        return builder.toString();
    }

    public static String getVerificationEmailUrl(int userId) {
        return user(userId, "/verificationemail");
    }

    public static String getPushRegistrationUrl() {
        return rest("push/registration").toString();
    }

    public static String getCountriesUrl() {
        return rest("worldregions/country").toString();
    }

    public static String getProvincesUrl(int countryId) {
        return rest("worldregions/country/" + countryId + "/province").toString();
    }

    // --- visits and bookings

    public static String getVisitsUrl(int userId, Map<String, Object> params) {
        Uri.Builder builder = rest("user/" + userId + "/visits");
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) query(builder, entry.getKey(), entry.getValue());
        }
        return builder.toString();
    }

    public static String getVisitUrl(int userId, long visitId) {
        return user(userId, "/visits/" + visitId);
    }

    public static String getVisitCancelUrl(int userId, long visitId) {
        return user(userId, "/visits/" + visitId + "/cancellation");
    }

    public static String getAddClientToClassUrl(int userId) {
        return user(userId, "/classes");
    }

    public static String getAddClientToClassDirectUrl(int userId) {
        return user(userId, "/classes/direct");
    }

    public static String getCancelClassBookingUrl(int userId, long classId) {
        return user(userId, "/classes/" + classId);
    }

    public static String getCancelClassBookingByIdUrl(int userId, long classId) {
        return user(userId, "/classes/byid/" + classId);
    }

    public static String getClassPaymentStatusUrl(int classId, int userId) {
        return user(userId, "/classes/" + classId + "/paymentstatus");
    }

    public static String getClassSearchUrl(String searchText, Integer locationId, Integer classDescriptionId,
                                           int[] staffIds, Integer classId, Calendar startDate, Calendar endDate,
                                           int userId, Boolean favoritesOnly) {
        Uri.Builder builder = rest("class/search");
        query(builder, "searchText", searchText);
        query(builder, "locationId", locationId);
        query(builder, "classDescriptionId", classDescriptionId);
        if (staffIds != null) for (int staffId : staffIds) query(builder, "staffId", staffId);
        query(builder, "classId", classId);
        query(builder, "startDate", date(startDate));
        query(builder, "endDate", date(endDate));
        query(builder, "userId", userId);
        query(builder, "favoritesOnly", favoritesOnly);
        return builder.toString();
    }

    public static String getServiceCategoriesUrl() {
        return rest("servicecategories").toString();
    }

    public static String getAppointmentTypeVisitUrl(long appointmentTypeId) {
        return rest("appointmenttypes/" + appointmentTypeId + "/visit").toString();
    }

    public static String getCancelAppointmentUrl(int userId, long appointmentId) {
        return user(userId, "/appointments/" + appointmentId);
    }

    public static String getEnrollmentSearchUrl(Integer enrollmentId, Integer primaryProgramId, int[] locationIds,
                                                Integer[] additionalProgramIds, Integer skip, Calendar startDate,
                                                Calendar endDate, int userId) {
        Uri.Builder builder = rest("enrollment/search");
        query(builder, "enrollmentId", enrollmentId);
        query(builder, "programId", primaryProgramId);
        if (locationIds != null) for (int locationId : locationIds) query(builder, "locationId", locationId);
        if (additionalProgramIds != null) for (Integer programId : additionalProgramIds) query(builder, "programId", programId);
        query(builder, "skip", skip);
        query(builder, "startDate", date(startDate));
        query(builder, "endDate", date(endDate));
        query(builder, "userId", userId);
        return builder.toString();
    }

    // --- reviews

    public static String getReviewsUrl() {
        return rest("reviews").toString();
    }

    public static String getReviewUrl(long reviewId) {
        return rest("reviews/" + reviewId).toString();
    }

    public static String getReviewHelpfulUrl(long reviewId) {
        return rest("reviews/" + reviewId + "/helpful").toString();
    }

    public static String getReviewNotHelpfulUrl(long reviewId) {
        return rest("reviews/" + reviewId + "/nothelpful").toString();
    }

    public static String getReportReviewUrl(long reviewId) {
        return rest("reviews/" + reviewId + "/report").toString();
    }

    public static String getUserRatingsUrl(int userId) {
        return user(userId, "/ratings");
    }

    public static String getRatingsUrl(int year, int month, int day) {
        return rest(String.format(Locale.US, "ratings/%04d-%02d-%02d", year, month, day)).toString();
    }

    public static String getRatingUrl(long ratingId) {
        return rest("ratings/" + ratingId).toString();
    }

    public static String getUserRelationToReviewUrl(long ratingId) {
        return rest("ratings/" + ratingId + "/relation").toString();
    }

    // --- site

    public static String getLocationsUrl() {
        return rest("site/locations").toString();
    }

    public static String getGenderOptionsUrl(Map<String, Object> formValues) {
        Uri.Builder builder = rest("site/genderoptions");
        if (formValues != null) {
            for (Map.Entry<String, Object> entry : formValues.entrySet()) query(builder, entry.getKey(), entry.getValue());
        }
        return builder.toString();
    }

    public static String getLiabilityReleaseUrl() {
        return rest("site/liabilityrelease").toString();
    }

    public static String getFileUploadUrl() {
        return rest("site/files").toString();
    }
}
