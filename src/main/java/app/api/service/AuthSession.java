/*
 * Keeps studio locations in one process-wide singleton and passes four fetch calls through to the
 * network. Locations live in a single list and are matched by the pair of site id and the site's
 * own location id. Every method that reads or writes that list is synchronized on the instance, so
 * a caller never sees half an update. The fetch methods take no lock and leave the list alone,
 * because results reach the caller only through the listeners.
 */
package app.api.service;

import com.android.volley.Response;
import com.galrelor.domain.LiabilityRelease;
import com.galrelor.domain.Location;
import com.weldaza.fma.model.GetClientReferralTypesResponse;
import com.weldaza.fma.model.GetRequiredClientFieldsResponse;
import com.weldaza.fma.network.requests.site.ClientReferralTypesRequest;
import com.weldaza.fma.network.requests.site.RequiredClientFieldsRequest;
import com.galrelor.domain.UserSite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps what the member's session has fetched of the studios' locations, until the session is cleared.
 */
public class AuthSession {
    /**
     * Created on the first getInstance call and never replaced, so clear empties the list but
     * keeps the instance.
     */
    private static AuthSession instance;

    private final List<Location> locations = new ArrayList<>();

    public static synchronized AuthSession getInstance() {
        if (instance == null) {
            instance = new AuthSession();
        }
        return instance;
    }

    public synchronized void clear() {
        locations.clear();
    }

    public synchronized boolean hasLocations(int siteId) {
        return !getLocations(siteId).isEmpty();
    }

    /**
     * A location already held for the same site and location id is removed before the new one is
     * added, so each pair is held at most once and the newest copy wins. For example, holding A
     * for site 1, location 2, then adding B for the same pair leaves only B, now at the end of the
     * list. A later duplicate within one batch replaces an earlier one the same way.
     */
    public synchronized void addLocations(List<Location> siteLocations) {
        for (Location location : siteLocations) {
            Location cached = getLocation(location.getSiteId(), location.getSiteLocationId());
            if (cached != null) {
                locations.remove(cached);
            }
            locations.add(location);
        }
    }

    /** The site's location with the site's own location id, or null. */
    public synchronized Location getLocation(int siteId, int locationId) {
        // A linear scan that returns the first match, which is the only match because addLocations
        // keeps each pair unique.
        for (Location location : locations) {
            if (location.getSiteId() == siteId && location.getSiteLocationId() == locationId) {
                return location;
            }
        }
        return null;
    }

    /**
     * Builds a fresh list on each call, so the caller can change it without touching the cache. A
     * site with nothing cached gives an empty list, never null, which is what hasLocations relies
     * on.
     */
    public synchronized List<Location> getLocations(int siteId) {
        List<Location> siteLocations = new ArrayList<>();
        for (Location location : locations) {
            if (location.getSiteId() == siteId) {
                siteLocations.add(location);
            }
        }
        return siteLocations;
    }

    /** The sites the current user is a client of. */
    public void getUserSites(Response.Listener<List<UserSite>> listener, Response.ErrorListener errorListener) {
        // A null array from the service becomes an empty list. A non-null array is wrapped by
        // Arrays.asList, so the listener gets a fixed-size list.
        ApiClient.getInstance().getUserService().getUserSites(
                sites -> listener.onResponse(sites == null ? new ArrayList<>() : Arrays.asList(sites)), errorListener);
    }

    /** The studio's (site's) liability release. */
    public void getLiabilityRelease(int siteId, Response.Listener<LiabilityRelease> listener,
                                    Response.ErrorListener errorListener) {
        ApiClient.getInstance().getSiteService().getLiabilityRelease(siteId, listener, errorListener);
    }

    /** The ways a client can say they were referred to the studio (site). */
    public void getReferralTypes(int siteId, Response.Listener<GetClientReferralTypesResponse> listener,
                                 Response.ErrorListener errorListener) {
        // The request is built and queued here, and its result or error arrives only through the
        // listeners.
        new ClientReferralTypesRequest(siteId, errorListener, listener).enqueue();
    }

    /** The client profile fields the studio (site) requires. */
    public void getRequiredClientFields(int siteId, Response.Listener<GetRequiredClientFieldsResponse> listener,
                                        Response.ErrorListener errorListener) {
        new RequiredClientFieldsRequest(siteId, errorListener, listener).enqueue();
    }
}
