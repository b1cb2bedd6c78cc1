/*
 * Site-scoped API calls: fetching locations, gender options built from form values and the
 * liability release, plus a multipart file upload. The GET methods use site headers derived from
 * the site id and return the request to the caller. uploadFile instead builds its own
 * MultipartRequest with authorized headers from the session token and hands it to ApiClient
 * together with the Context captured at construction.
 */
package app.api.service;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.weldaza.fma.Application;
import com.weldaza.fma.remote.client.GenderOptionsResponse;
import com.weldaza.fma.util.FileUtils;
import com.galrelor.android.util.api.request.ApiRequest;
import com.galrelor.android.util.api.request.multipart.MultipartRequest;
import com.galrelor.connect.utils.ApiUtils;
import com.galrelor.domain.LiabilityRelease;
import com.galrelor.domain.Location;

import app.session.UserSession;

import java.io.File;
import java.util.Map;

public class SiteService {

    private Context context;
    private ApiClient api;

    public SiteService(ApiClient api) {
        // Keeps the Application instance as the Context later passed to addAuthorizedRequest
        // during uploads.
        context = Application.requireInstance();
        this.api = api;
    }

    public ApiRequest<Location[]> getLocations(int siteId,
                                      Response.Listener<Location[]> listener,
                                      Response.ErrorListener errorListener) {

        return api.sendRequest(Request.Method.GET,
                ApiUtils.getLocationsUrl(),
                Location[].class, ApiUtils.getSiteHeaders(siteId),
                listener, errorListener);
    }

    /**
     * Issues a GET whose URL is built from the form values; siteId only selects the headers, and
     * the response is mapped to GenderOptionsResponse.
     */
    public ApiRequest<GenderOptionsResponse> submitForm(final int siteId,
                                               final Map<String, Object> formValues,
                                               Response.Listener<GenderOptionsResponse> listener,
                                               Response.ErrorListener errorListener) {

        return api.sendRequest(Request.Method.GET,
                ApiUtils.getGenderOptionsUrl(formValues), GenderOptionsResponse.class,
                ApiUtils.getSiteHeaders(siteId),
                listener, errorListener);
    }

    public ApiRequest<LiabilityRelease> getLiabilityRelease(int siteId,
                                                   Response.Listener<LiabilityRelease> listener,
                                                   Response.ErrorListener errorListener) {

        return api.sendRequest(Request.Method.GET, ApiUtils.getLiabilityReleaseUrl(), LiabilityRelease.class, ApiUtils.getSiteHeaders(siteId), listener, errorListener);
    }

    /**
     * Upload the passed in file.
     *
     * @param file   Path on the device that contains the file to upload.
     * @param siteId Id of the site with which the request is associated.
     */
    public void uploadFile(File file, int siteId, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        // The file content becomes the single part of the multipart body.
        byte[] fileBytes = FileUtils.readBytes(file);
        String serviceUrl = ApiUtils.getFileUploadUrl();
        // Unlike the GET methods, which use site headers, the upload authenticates with the
        // session token; UserSession.getToken() also updates TokenProvider as a side effect.
        Map<String, String> headers = ApiUtils.getAuthorizedHeaders(UserSession.getToken(), String.valueOf(siteId));
        String imageParameterName = "Data";
        // The three arrays line up by index, so index 0 of each describes the one part: field name
        // Data, the file's own name and its bytes.
        MultipartRequest<Void> stringRequest = new MultipartRequest<>(Request.Method.POST, serviceUrl, Void.class, headers, listener, errorListener,
                                                new String[]{imageParameterName}, new String[]{file.getName()}, new byte[][]{fileBytes});
        // A Volley tag lets the request be cancelled together with other requests carrying the
        // same activity tag.
        stringRequest.setTag(ApiClient.getCurrentActivity());
        // The method returns nothing, so callers learn the outcome only through the listeners.
        api.addAuthorizedRequest(stringRequest, context);
    }
}
