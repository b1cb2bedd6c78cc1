/*
 * Loads location data from several requests into AppPreferences and reports one outcome to a
 * listener on the Handler's thread. requestInfo fetches gym info first: valid contact info is
 * reported at once, and anything else goes through the wait path as an error. loadAll starts four
 * requests plus an optional site-location step, and each one counts down a shared five-count
 * latch. A background thread waits up to ten seconds on that latch and then posts notifyListener,
 * which reports either the error chain or success.
 */
package com.weldaza.fma.booking;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.core.data.remote.model.GymInfo;
import com.weldaza.fma.error.ServiceException;
import com.weldaza.fma.network.requests.site.BillingInfoRequest;
import com.weldaza.fma.network.requests.site.ClientTabsRequest;
import com.weldaza.fma.network.requests.site.LocationsRequest;
import com.weldaza.fma.network.requests.site.LocationSettingsRequest;
import com.weldaza.fma.model.ClientAlert;
import com.weldaza.fma.model.GetClientModeTabResponse;
import com.weldaza.fma.model.GetLocationMBOSettingsResponse;
import com.weldaza.fma.model.GetLocationsResponse;
import com.weldaza.fma.model.GetStudioBillingInfoRequiredResponse;
import com.weldaza.fma.network.requests.SettingsRequest;
import com.galrelor.domain.Location;

import app.api.service.ApiClient;
import app.api.service.AuthSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

public class LocationInfoLoader extends BasePresenter {
    public interface LocationInfoListener {
        void locationInfoRequestFinishedWithErrors(Exception exception);
        void locationEngageInfoRequestFinished(AppPreferences sessionInfo);
        void locationMBOInfoRequestFinished(AppPreferences sessionInfo);
    }

    private AppPreferences session;
    private Handler handler;
    private SettingsRequest locationsRequest;

    /**
     * Each failure wraps the previous value as its cause, building a chain; requestInfo resets it
     * to null.
     */
    private Exception error;
    /**
     * Counted down once by each completion of the current loadAll. The requestInfo failure paths
     * replace it with a zero-count latch.
     */
    private CountDownLatch latch;

    private LocationInfoListener listener;

    private ClientTabsRequest tabsRequest;
    private BillingInfoRequest billingRequest;
    private LocationsRequest engageRequest;

    private LocationSettingsRequest locationSettingsRequest;

    /**
     * A listener can be supplied later through setListener; notifyListener skips a null one.
     */
    public LocationInfoLoader(final AppPreferences sessionInfo, final Handler handler) {
        this.session = sessionInfo;
        this.handler = handler;
    }

    public LocationInfoLoader(final AppPreferences sessionInfo, final Handler handler, final LocationInfoListener listener) {
        this.session = sessionInfo;
        this.listener = listener;
        this.handler = handler;
    }

    public void setListener(LocationInfoListener listener) {
        this.listener = listener;
    }

    public LocationInfoListener getListener() {
        return listener;
    }


    @Override
    public void detach() {

        // Cancels every request object this loader holds.
        if (locationsRequest != null) {
            locationsRequest.cancel();
        }
        if (locationSettingsRequest != null) {
            locationSettingsRequest.cancel();
        }
        if (tabsRequest != null) {
            tabsRequest.cancel();
        }
        if (tabsRequest != null) {
            tabsRequest.cancel();
        }
        if (billingRequest != null) {
            billingRequest.cancel();
        }
        if (engageRequest != null) {
            engageRequest.cancel();
        }
    }

    public void requestInfo(String url) {
        Timber.d("Requesting Info for: %s", url);
        error = null;

        // A repeated call cancels the earlier gym-info request first.
        if (locationsRequest != null) {
            locationsRequest.cancel();
        }

        locationsRequest = new SettingsRequest(url, session, (GymInfo gymInfo) -> {
            onEngageInfo(gymInfo);
        }, (VolleyError error) -> {
            onInfoError(error);
        });
        locationsRequest.enqueue();
    }

    private void onEngageInfo(GymInfo gymInfo) {
        // Info is accepted only when both the contact info and its auth scope are present.
        boolean contactInfoOk = gymInfo.getContactInfo() != null
            && gymInfo.getContactInfo().getAuthScope() != null;

        if (contactInfoOk) {
            if (listener != null) {
                listener.locationEngageInfoRequestFinished(session);
            }
        } else {
            // A zero-count latch makes the wait return at once, so the error reaches the listener
            // through the same posted path as loadAll.
            error = new ServiceException();
            latch = new CountDownLatch(0);
            startWait();
        }
    }

    private void onInfoError(VolleyError error) {
        this.error = error;
        latch = new CountDownLatch(0);
        startWait();
    }

    public void loadAll() {
        // Expects five count-downs: four requests plus the location step. For example, with a site
        // id of 0 the else branch brings the count to 4 at once, and the four responses then bring
        // it to 0.
        latch = new CountDownLatch(5);
        requestLocationSettings();
        requestTabs();
        requestBilling();
        requestLocations();
        if (session.getLocationInfo() != null && session.getLocationInfo().getContactBInt() != 0) {
            loadLocation(session.getLocationInfo().getContactBInt(), session.getLocationInfo().getContactAInt());
        } else {
            latch.countDown();
        }
        // Waiting runs on a new thread, so this call returns at once. The listener is notified
        // after five count-downs or ten seconds, whichever comes first.
        startWait();
    }

    private void requestLocationSettings() {
        if (locationSettingsRequest != null) {
            locationSettingsRequest.cancel();
        }
        locationSettingsRequest = new LocationSettingsRequest((VolleyError error) -> {
            onLocationSettingsError(error);
        }, (GetLocationMBOSettingsResponse response) -> {
            onLocationSettingsLoaded(response);
        });
        locationSettingsRequest.enqueue();
    }

    private void onLocationSettingsError(VolleyError error) {
        // Keeps the earlier error as the cause and still counts down, so one failure does not stop
        // the wait from completing.
        this.error = new ServiceException(error.getMessage(), this.error);
        latch.countDown();
    }

    private void onLocationSettingsLoaded(GetLocationMBOSettingsResponse response) {
        session.setMboSettings(response.getLocationSettings());
        latch.countDown();
    }

    private void requestTabs() {
        if (tabsRequest != null) {
            tabsRequest.cancel();
        }
        tabsRequest = new ClientTabsRequest((VolleyError error) -> {
            onTabsError(error);
        }, (GetClientModeTabResponse response) -> {
            onTabsLoaded(response);
        });
        tabsRequest.enqueue();
    }

    private void onTabsError(VolleyError error) {
        this.error = new ServiceException(error.getMessage(), this.error);
        latch.countDown();
    }

    private void onTabsLoaded(GetClientModeTabResponse response) {
        session.setTabs(response.getMboTabs());
        latch.countDown();
    }

    private void requestBilling() {
        if (billingRequest != null) {
            billingRequest.cancel();
        }
        billingRequest = new BillingInfoRequest((VolleyError error) -> {
            onBillingError(error);
        }, (GetStudioBillingInfoRequiredResponse billingInfoRequiredResponse) -> {
            onBillingInfo(billingInfoRequiredResponse);
        });
        billingRequest.enqueue();
    }

    private void onBillingError(VolleyError error) {
        this.error = new ServiceException(error.getMessage(), this.error);
        latch.countDown();
    }

    private void onBillingInfo(GetStudioBillingInfoRequiredResponse response) {
        // Null alerts are stored as an empty list.
        ArrayList<ClientAlert> alerts = new ArrayList<>();
        if (response.getClientAlerts() != null) {
            alerts.addAll(response.getClientAlerts());
        }
        session.setClientAlerts(alerts);
        latch.countDown();
    }

    private void requestLocations() {
        if (engageRequest != null) {
            engageRequest.cancel();
        }
        engageRequest = new LocationsRequest((VolleyError error) -> {
            onLocationsRequestError(error);
        }, (GetLocationsResponse response) -> {
            onLocationsLoaded(response);
        });
        engageRequest.enqueue();
    }

    private void onLocationsRequestError(VolleyError error) {
        this.error = new ServiceException(error.getMessage(), this.error);
        latch.countDown();
    }

    private void onLocationsLoaded(GetLocationsResponse response) {
        // Fully qualified because the imported Location is a different class, used for site
        // locations.
        ArrayList<com.weldaza.fma.model.Location> locations = new ArrayList<>();
        if (response.getLocations() != null) {
            locations.addAll(response.getLocations());
        }
        session.setLocations(locations);
        latch.countDown();
    }

    public void loadLocation(final int siteId, final int locationId) {
        // A site id of 0 does nothing, not even a count-down, which is why loadAll counts down
        // itself in that case.
        if (siteId != 0) {

            // Check cache first
            if (AuthSession.getInstance().hasLocations(siteId)) {
                applyLocation(siteId, locationId);
            } else {
                // On a cache miss, the site's locations are fetched and added to the shared cache
                // before being applied.
                ApiClient.getInstance().getSiteService().getLocations(siteId,
                    locations -> onLocationsFetched(siteId, locationId, locations),
                    error -> onLocationsError(siteId, error));
            }
        }
    }

    private void onLocationsFetched(int siteId, int locationId, Location[] locations) {
        AuthSession.getInstance().addLocations(Arrays.asList(locations));
        applyLocation(siteId, locationId);
    }

    private void onLocationsError(int siteId, VolleyError error) {
        Timber.e(error, "Unable to get locations for siteId %d", siteId);
        // Sets the master location to 0 and counts down without adding to the error chain, so this
        // failure alone does not fail the load.
        session.setMasterLocationId(0);
        latch.countDown();
    }


    private void applyLocation(int siteId, int locationId) {
        Location resolvedMasterLocation;
        // A location id of -1 stores all of the site's locations and picks a master only when
        // there is exactly one. For example, a site with 1 location sets its id, and a site with 3
        // sets 0.
        if (locationId != -1) {
            resolvedMasterLocation = AuthSession.getInstance().getLocation(siteId, locationId);
            session.setMindbodyLocations(Arrays.asList(resolvedMasterLocation));
        } else {
            List<Location> siteLocations = AuthSession.getInstance().getLocations(siteId);
            session.setMindbodyLocations(siteLocations);

            /* pick first location if there is only 1 */
            resolvedMasterLocation = siteLocations.size() == 1 ? siteLocations.get(0) : null;
        }

        if (resolvedMasterLocation != null) {
            session.setMasterLocationId(resolvedMasterLocation.getId());
        } else {
            session.setMasterLocationId(0);
        }

        // Counts down for the location step on both the cache-hit path and the fetch path.
        latch.countDown();
    }

    /**
     * Each call starts its own thread that waits on whatever latch the field holds when it runs.
     */
    private void startWait() {
        (new Thread(() -> awaitLatch())).start();
    }

    private void awaitLatch() {
        try {
            // The timeout result is not checked. After ten seconds the listener is notified even
            // if count-downs are still outstanding, and no error is added for the timeout.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            error = new ServiceException(e.getMessage(), error);
        }
        // Posting through the Handler runs the listener call on the Handler's thread instead of
        // the waiting thread.
        handler.post(() -> notifyListener());
    }

    private void notifyListener() {
        if (listener != null) {
            // Any chained error is reported instead of success, even if most requests succeeded.
            if (error != null) {
                listener.locationInfoRequestFinishedWithErrors(error);
            } else {
                listener.locationMBOInfoRequestFinished(session);
            }
        }
    }
}
