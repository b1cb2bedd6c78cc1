/*
 * Caches the selected gym's data in memory (client, location info, settings, tabs, locations, gym
 * list and global settings) and mirrors most of it into the "FitnessPref" shared preferences as
 * serialized strings. The gym id itself lives in an injected LongSetting, where -1 means no gym is
 * stored. On construction every cached string is read back first, and a legacy "gymId" string is
 * copied into the setting while it still holds -1. Only afterwards is the client restored, and
 * only if a gym id exists. Each setter assigns its field and then rewrites the whole value through
 * a matching save method using apply(). setGyms links the pieces: when the stored id is absent
 * from a new gym list, the id is reset and clearAll wipes the per-gym data.
 */
package com.weldaza.fma.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.weldaza.fma.core.data.remote.model.Gym;
import com.weldaza.fma.core.data.remote.model.GymInfo;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.core.feature.settings.domain.LongSetting;
import com.weldaza.fma.util.Analytics;
import com.weldaza.fma.util.SerializationUtil;
import com.weldaza.fma.util.StringUtils;
import com.weldaza.fma.model.Client;
import com.weldaza.fma.model.ClientAlert;
import com.weldaza.fma.model.Location;
import com.weldaza.fma.model.LocationMBOSettings;
import com.weldaza.fma.model.MBOTab;
import com.weldaza.fma.model.WapGlobalSettings;
import com.weldaza.willowlondon.R;

import app.session.UserSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import kotlinx.coroutines.flow.Flow;

import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

/**
 * A single shared instance is built on demand. Methods marked synchronized lock on that instance,
 * while the others read and write fields without taking the lock.
 */
public class AppPreferences {
    private static AppPreferences instance;
    /**
     * Koin resolves the qualified LongSetting lazily, but the next field initializer calls
     * getValue(), so resolution happens as soon as the object is constructed.
     */
    private final Lazy<LongSetting> gymIdStore = KoinJavaComponent.inject(LongSetting.class, QualifierKt.named("bma.gym_id.storage"));
    private final Flow<Long> gymIdFlow = gymIdStore.getValue().observeValue();

    private Context context;
    private Client client;
    private GymInfo locationInfo;
    private LocationMBOSettings mboSettings;
    private ArrayList<Location> locations;
    private ArrayList<MBOTab> tabs = new ArrayList<>();
    /**
     * A value of 0 means no master location: clearAll writes 0, loading defaults to 0, and
     * isReviewEligible treats 0 as not found.
     */
    private int masterLocationId = 0;
    private ArrayList<Gym> gyms = new ArrayList<>();
    private WapGlobalSettings globalSettings;
    /**
     * No method here writes this field to preferences, so it is null after every construction
     * until setMindbodyLocations is called.
     */
    private List<com.galrelor.domain.Location> mindbodyLocations;

    private AppPreferences(Context context) {
        this.context = context;
        // This must run before the gym id check, because it may move the legacy string id into the
        // store and turn -1 into a real id.
        loadPreferences();
        // -1 means that no gym id has been stored
        if (gymIdStore.getValue().getValue() != -1L) {
            loadClient();
        }
    }

    /**
     * SharedPreferences treats putString with a null value as a remove. If serialization throws,
     * clientString stays null, and the stored client is erased rather than kept.
     */
    private void saveClient() {
        SharedPreferences pref = context.getSharedPreferences("FitnessPref", 0);
        SharedPreferences.Editor edit = pref.edit();
        String clientString = null;
        try {
            clientString = SerializationUtil.serialize(client);
        } catch (IOException e) {
            Timber.e(e, "Error while trying to save Client data");
        }
        edit.putString("clientString", clientString);
        edit.apply();
    }

    private void saveGlobalSettings(WapGlobalSettings globalSettings) {
        SharedPreferences pref = context.getSharedPreferences("FitnessPref", 0);
        SharedPreferences.Editor edit = pref.edit();
        String globalSettingsString = null;
        try {
            globalSettingsString = SerializationUtil.serialize(globalSettings);
        } catch (IOException e) {
            // ignore
        }
        // A failed serialization leaves null here, which removes the key. The next load then
        // leaves globalSettings null instead of restoring an older copy.
        edit.putString("globalSettingsString", globalSettingsString);
        edit.apply();
    }

    private void saveGyms() {
        SharedPreferences pref = context.getSharedPreferences("FitnessPref", 0);
        SharedPreferences.Editor edit = pref.edit();
        String gymsString = null;
        try {
            gymsString = SerializationUtil.serialize(gyms);
        } catch (IOException e) {
            // ignore
        }
        // The same null-means-remove rule applies. After a serialization failure no gyms string is
        // stored, and loading keeps the empty default list.
        edit.putString("gymsString", gymsString);
        edit.apply();
    }

    private void saveMboSettings() {
        SharedPreferences pref = context.getSharedPreferences("FitnessPref", 0);
        SharedPreferences.Editor edit = pref.edit();
        String settingsString = null;
        try {
            settingsString = SerializationUtil.serialize(mboSettings);
        } catch (IOException e) {
            Timber.e(e, "Error while trying to save locationSettings data");
        }
        edit.putString("mbo_settings", settingsString);
        edit.apply();
    }

    private void saveLocationInfo() {
        SharedPreferences pref = context.getSharedPreferences("FitnessPref", 0);
        SharedPreferences.Editor edit = pref.edit();
        String locationInfoString = null;
        try {
            locationInfoString = SerializationUtil.serialize(locationInfo);
        } catch (IOException e) {
            // ignore
        }
        edit.putString("locationInfoString", locationInfoString);
        edit.apply();
    }

    private void saveLocations() {
        SharedPreferences pref = context.getSharedPreferences("FitnessPref", 0);
        SharedPreferences.Editor edit = pref.edit();
        String locationsString = null;
        try {
            locationsString = SerializationUtil.serialize(locations);
        } catch (IOException e) {
            Timber.e(e, "Error while trying to save locations data");
        }
        edit.putString("mbo_locations", locationsString);
        edit.apply();
    }

    /**
     * The whole tab list is reserialized on every call, including when setTabs received null and
     * kept the current tabs.
     */
    private void saveTabs() {
        SharedPreferences pref = context.getSharedPreferences("FitnessPref", 0);
        SharedPreferences.Editor edit = pref.edit();
        String tabsString = null;
        try {
            tabsString = SerializationUtil.serialize(tabs);
        } catch (IOException e) {
            Timber.e(e, "Error while trying to save locationSettings data");
        }
        edit.putString("mbo_tabs", tabsString);
        edit.apply();
    }

    /**
     * Returns false when either argument is null. Otherwise it scans in order and returns true at
     * the first gym whose getId() equals gymId.
     */
    private static boolean containsGymId(List<Gym> gyms, String gymId) {
        if (gymId == null || gyms == null) {
            return false;
        }
        for (Gym gym : gyms) {
            if (gymId.equals(gym.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the AppPreferences singleton.
     * 
     * @return The AppPreferences singleton
     */
    public synchronized static AppPreferences getInstance(Context context) {
        // The lock on the class makes creation happen once. The context from the first call is
        // kept for the life of the process, and contexts passed later are ignored.
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    private synchronized void loadClient() {
        SharedPreferences pref = context.getSharedPreferences("FitnessPref", 0);
        String clientString = pref.getString("clientString", null);
        // With no stored string the client field is left unchanged. A decode failure sets it to
        // null, so isLoggedIn then reports false.
        if (clientString != null) {
            try {
                client = (Client) SerializationUtil.deserialize(clientString);
            } catch (IOException | ClassNotFoundException e) {
                client = null;
                Timber.e(e, "Error while trying to load Client data from preferences");
            }
        }
    }

    private synchronized void loadPreferences() {
        SharedPreferences pref = context.getSharedPreferences("FitnessPref", 0);
        // Migration runs only while the store holds -1. setGymId turns a missing or non-numeric
        // legacy value back into -1, so the store ends either with a parsed id or still at -1.
        if (gymIdStore.getValue().getValue() == -1L) {
            setGymId(pref.getString("gymId", null));
        }

        String gymsString = pref.getString("gymsString", null);
        String mboSettings = pref.getString("mbo_settings", null);
        String tabsString = pref.getString("mbo_tabs", null);
        String locationsString = pref.getString("mbo_locations", null);
        String locationInfoString = pref.getString("locationInfoString",
                null);
        String globalSettingsString = pref.getString(
                "globalSettingsString", null);

        // TextUtils.isEmpty skips both missing keys and empty strings. In those cases mboSettings,
        // locationInfo, locations and globalSettings stay null, while tabs and gyms keep their
        // preallocated empty lists.
        if (!TextUtils.isEmpty(mboSettings)) {
            try {
                this.mboSettings = (LocationMBOSettings) SerializationUtil.deserialize(mboSettings);
            } catch (IOException | ClassNotFoundException e) {
                this.mboSettings = null;
                Timber.e(e, "Error while trying to load locationSettings data from preferences");
            }
        }

        if (!TextUtils.isEmpty(locationInfoString)) {
            try {
                locationInfo = (GymInfo) SerializationUtil.deserialize(locationInfoString);
            } catch (IOException | ClassNotFoundException e) {
                this.locationInfo = null;
                Timber.e(e, "Error while trying to load locationInfoString data from preferences");
            }
        }

        if (!TextUtils.isEmpty(tabsString)) {
            try {
                tabs = (ArrayList<MBOTab>) SerializationUtil.deserialize(tabsString);
            } catch (IOException | ClassNotFoundException e) {
                this.tabs = new ArrayList<>();
                Timber.e(e, "Error while trying to load scheduleTabsString data from preferences");
            }
        }

        if (!TextUtils.isEmpty(locationsString)) {
            try {
                locations = (ArrayList<Location>) SerializationUtil.deserialize(locationsString);
            } catch (IOException | ClassNotFoundException e) {
                this.locations = new ArrayList<>();
                Timber.e(e, "Error while trying to load locationsString data from preferences");
            }
        }

        if (!TextUtils.isEmpty(gymsString)) {
            try {
                gyms = (ArrayList<Gym>) SerializationUtil.deserialize(gymsString);
            } catch (IOException | ClassNotFoundException e) {
                this.gyms = new ArrayList<>();
                Timber.e(e, "Error while trying to load gymsString data from preferences");
            }
        }

        if (!TextUtils.isEmpty(globalSettingsString)) {
            try {
                globalSettings = (WapGlobalSettings) SerializationUtil.deserialize(globalSettingsString);
            } catch (IOException | ClassNotFoundException e) {
                // Only here does a decode failure fall back to a default object instead of null. A
                // key that is simply absent still leaves globalSettings null.
                this.globalSettings = WapGlobalSettings.Companion.getDEFAULT();
                Timber.e(e, "Error while trying to load globalSettingsString data from preferences");
            }
        }

        // The master location id is stored as a plain int, so no decoding step is needed, and 0
        // comes back when it was never saved.
        masterLocationId = pref.getInt("masterLocationId", 0);
    }


    public synchronized void setClient(Client client) {

        // A null argument drops the current client. When a client is already held, the incoming
        // one is handed to its setClient and the same object stays in the field. Only when none is
        // held is the reference replaced. Every path ends by saving.
        if (client == null) {
            this.client = null;
        } else {
            if (this.client != null) {
                this.client.setClient(client);
            } else {
                this.client = client;
            }
        }

        saveClient();
    }

    public void setClientAlerts(ArrayList<ClientAlert> clientAlerts) {

    }

    public void setGlobalSettings(WapGlobalSettings globalSettings) {
        this.globalSettings = globalSettings;
        saveGlobalSettings(globalSettings);
    }

    /**
     * Long.parseLong throws NumberFormatException for null as well as for non-numeric text, so
     * both become -1. For example, "123" stores 123, while null or "abc" stores -1, meaning no
     * gym.
     */
    public synchronized void setGymId(String gymId) {
        long newGymId;
        try {
            newGymId = Long.parseLong(gymId);
        } catch (NumberFormatException e) {
            newGymId = -1L;
        }
        gymIdStore.getValue().setValue(newGymId);
    }

    public synchronized void setLocationInfo(GymInfo locationInfo) {
        this.locationInfo = locationInfo;
        // Analytics is reconfigured only for a non-empty base header. Clearing with null therefore
        // leaves the previous analytics configuration in place.
        if (locationInfo != null && locationInfo.getContactInfo() != null && !StringUtils.isEmpty(locationInfo.getContactInfo().getBaseHeader())) {
            Analytics.configure(locationInfo.getContactInfo().getBaseHeader());
        }
        saveLocationInfo();
    }

    /**
     * getGymId formats the stored long, so it is never null and reads "-1" when no gym is set. For
     * example, if the stored id is 7 and no gym in the new list has id "7", the id becomes -1 and
     * per-gym data is cleared before the list is saved.
     */
    public void setGyms(ArrayList<Gym> gyms) {
        this.gyms = gyms;
        if (gyms != null) {
            String gymId = getGymId();
            if (gymId != null && !containsGymId(gyms, gymId)) {
                setGymId(null);
                clearAll();
            }
        }
        saveGyms();
    }

    public void setLocations(ArrayList<Location> locations) {
        this.locations = locations;
        saveLocations();
    }

    public void setMboSettings(LocationMBOSettings settings) {
        mboSettings = settings;
        saveMboSettings();
    }

    public void setMasterLocationId(int masterLocationId) {
        this.masterLocationId = masterLocationId;

        SharedPreferences pref = context.getSharedPreferences("FitnessPref", 0);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("masterLocationId", masterLocationId);
        edit.apply();
    }

    public void setMindbodyLocations(List<com.galrelor.domain.Location> mboLocations) {
        mindbodyLocations = mboLocations;
    }

    /**
     * The tabs are copied into the existing list, so the field keeps the same list object. A null
     * argument keeps the current tabs unchanged.
     */
    public void setTabs(List<MBOTab> tabs) {
        if (tabs != null) {
            this.tabs.clear();
            this.tabs.addAll(tabs);
        }
        saveTabs();
    }

    /**
     * The user preference defaults to true when it has never been set. The result is true only
     * when the gym's own eligibility check also passes.
     */
    public synchronized boolean isReviewNotificationEnabled() {
        boolean reviewNotificationPreference = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.preference_key_review_notification), true);
        // Double checking with custom review eligibility
        return isReviewEligible() && reviewNotificationPreference;
    }

    /**
     * Eligible when the membership does not disable the reviews tab (or there is no membership)
     * and a master location is set. For example, no location info with master id 5 gives true,
     * while any master id of 0 gives false.
     */
    public boolean isReviewEligible() {
        boolean reviewsLocationNull = getMembership() != null && getMembership().getDisableReviewsTab();
        boolean isMasterLocationFound = getMasterLocationId() != 0;

        return !reviewsLocationNull && isMasterLocationFound;
    }

    /**
     * Each setter persists its value immediately. Client, gym id, gyms, tabs and global settings
     * are not touched.
     */
    public synchronized void clearAll() {
        setMboSettings(null);
        setLocationInfo(null);
        setLocations(null);
        setMasterLocationId(0);
    }

    public synchronized Client getClient() {
        return client;
    }

    public synchronized String getClientId() {
        return client != null ? client.getId() : null;
    }

    public WapGlobalSettings getGlobalSettings() {
        return globalSettings;
    }

    /**
     * When there is no location info or contact info, an object returning empty strings for scope,
     * header and location id is returned, so callers never receive null.
     */
    public synchronized EndpointSettings getLocationInfoOrEmpty() {
        GymInfo locationInfo = getLocationInfo();

        return locationInfo != null && locationInfo.getContactInfo() != null ? locationInfo.getContactInfo() : new EndpointSettings() {
            @Override
            public String getAuthScope() {
                return "";
            }

            @Override
            public String getBaseHeader() {
                return "";
            }

            @Override
            public String getLocationId() {
                return "";
            }
        };
    }

    public synchronized String getGymId() {
        // Renders the stored long as text. When no gym is stored this gives "-1", never null.
        return String.valueOf(gymIdStore.getValue().getValue());
    }

    public synchronized GymInfo getLocationInfo() {
        return locationInfo;
    }

    public GymSettings getMembership() {
        return getLocationInfo() != null ? getLocationInfo().getSettings() : null;
    }

    public synchronized List<Gym> getGyms() {
        return gyms;
    }

    public String getStudioLocale() {
        return mboSettings != null ? mboSettings.getStudioLocale() : null;
    }

    public ArrayList<Location> getLocations() {
        return locations;
    }

    public LocationMBOSettings getMboSettings() {
        return mboSettings;
    }

    public int getMasterLocationId() {
        return masterLocationId;
    }

    public List<com.galrelor.domain.Location> getMindbodyLocations() {
        return mindbodyLocations;
    }

    /**
     * Works on a copy of the list. Returns the first location's timezone id, or null when the list
     * is null, empty, or begins with a null entry.
     */
    public String getTimezoneId2() {
        List<com.galrelor.domain.Location> mindbodyLocations = new ArrayList<>();
        if (this.mindbodyLocations != null) {
            mindbodyLocations.addAll(this.mindbodyLocations);
        }

        return !mindbodyLocations.isEmpty() && mindbodyLocations.get(0) != null
                ? mindbodyLocations.get(0).getTimezoneId()
                : null;
    }

    public int getLocationCode() {
        GymInfo locationInfo = getLocationInfo();
        // Returns 0 when no location info is cached.
        return locationInfo != null ? locationInfo.getLocationCode() : 0;
    }

    /**
     * This depends only on UserSession, not on the cached client that isLoggedIn checks.
     */
    public synchronized boolean isOffline() {
        return !UserSession.isLoggedIn();
    }

    public synchronized boolean isGeofenceEnabled() {
        boolean geofenceUserPreference = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.preference_key_geofence), true);
        // Double checking with custom geofencing availability
        return isGeofenceAvailable() && geofenceUserPreference;
    }

    public synchronized boolean isGeofenceAvailable() {
        GymInfo geofenceLocation = getLocationInfo();

        // Available unless the settings explicitly disable GPS sign-in. Missing location info or
        // settings counts as available, and Boolean.TRUE.equals also treats a null flag as not
        // disabled.
        return !(geofenceLocation != null && geofenceLocation.getSettings() != null
                && Boolean.TRUE.equals(geofenceLocation.getSettings().getDisableGpsSignIn()));
    }

    /**
     * Logged in here means only that a client object is cached, whether restored from preferences
     * or set through setClient.
     */
    public synchronized boolean isLoggedIn() {
        return !(client == null);
    }
}
