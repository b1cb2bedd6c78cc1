/*
 * Shows a gym's contact details as a column of rows (address, opening hours, comments, phone,
 * email, website and extra links), above a Google map of the location when the map can be used.
 * onCreateView decides whether the map is available and picks a layout. With a map, loading waits
 * for onMapReady; without one, it starts at once. loadContactData first draws any cached contact
 * from preferences, then requests fresh data, and onContactsLoaded redraws the list. Building the
 * rows also starts a background lookup that places a marker on the map. Tapping the address grows
 * or shrinks the map, and other rows open mail, dialer or browser intents.
 */
package com.weldaza.fma.feature.location;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.core.data.remote.model.Contact;
import com.weldaza.fma.core.data.remote.model.ExtraLink;
import com.weldaza.fma.core.data.remote.model.GymInfo;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.binding.HoursBinding;
import com.weldaza.fma.binding.HoursItemBinding;
import com.weldaza.fma.error.ServiceException;
import com.weldaza.fma.network.requests.SettingsRequest;
import com.weldaza.fma.graphics.DrawableExtensionsKt;
import com.weldaza.fma.j.a.navigation.ToolbarButtonsKt;
import com.weldaza.fma.util.StringUtils;
import com.weldaza.fma.util.DateFormatsKt;
import com.weldaza.fma.model.views.ContactInfo;
import com.weldaza.fma.views.fragments.BaseFragment;
import com.weldaza.fma.views.widgets.LockableParallaxScrollView;
import com.weldaza.willowlondon.R;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.widget.IconButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import timber.log.Timber;

public class ContactFragment extends BaseFragment implements OnMapReadyCallback {

  /**
   * Holds the rows; displayContactInfo clears it and fills it each time contact data arrives.
   */
  private ViewGroup listContainer;

  /**
   * Set only when the map layout is used; toggleMapHeight changes its height.
   */
  private ViewGroup mapContainer;
  private LockableParallaxScrollView scrollView;
  private SupportMapFragment mapFragment;
  /**
   * False while the map has its default height; toggleMapHeight reads it before flipping it.
   */
  private boolean mapExpanded;
  /**
   * True when Play services are not usable or the gym settings hide the map; the map views and
   * googleMap are then never set.
   */
  private boolean mapUnavailable;

  /**
   * Collapsed map height in pixels, restored when an expanded map is toggled back.
   */
  private int defaultMapHeight;
  /**
   * The first row added, which is the address row, so toggleMapHeight can leave it visible under
   * an expanded map.
   */
  private View firstItemView;

  /**
   * Null until onMapReady; startLocationLookup does nothing while it is null.
   */
  private GoogleMap googleMap;


  /**
   * The settings request in flight, or null once it has finished or failed; onPause uses it to
   * decide whether to cancel.
   */
  private SettingsRequest pendingRequest;

  /**
   * A LinkedHashMap keeps insertion order, so the rows come out Monday to Sunday. A day whose
   * hours are null or empty is skipped. For example, Monday "6-22" with every other day empty
   * gives a single entry: Monday's formatted name in upper case mapped to "6-22". If every day is
   * empty, the map is empty and displayContactInfo leaves out the whole hours block.
   */
  private HashMap<String, String> buildHoursMap(@NonNull Contact contact) {
    HashMap<String, String> hoursMap = new LinkedHashMap<>();
    String monday = contact.getMonday();
    if (monday != null && !"".equals(monday)) {
      hoursMap.put(DateFormatsKt.formatWeekday(Calendar.MONDAY).toUpperCase(), monday);
    }
    String tuesday = contact.getTuesday();
    if (tuesday != null && !"".equals(tuesday)) {
      hoursMap.put(DateFormatsKt.formatWeekday(Calendar.TUESDAY).toUpperCase(), tuesday);
    }
    String wednesday = contact.getWednesday();
    if (wednesday != null && !"".equals(wednesday)) {
      hoursMap.put(DateFormatsKt.formatWeekday(Calendar.WEDNESDAY).toUpperCase(), wednesday);
    }
    String thursday = contact.getThursday();
    if (thursday != null && !"".equals(thursday)) {
      hoursMap.put(DateFormatsKt.formatWeekday(Calendar.THURSDAY).toUpperCase(), thursday);
    }
    String friday = contact.getFriday();
    if (friday != null && !"".equals(friday)) {
      hoursMap.put(DateFormatsKt.formatWeekday(Calendar.FRIDAY).toUpperCase(), friday);
    }
    String saturday = contact.getSaturday();
    if (saturday != null && !"".equals(saturday)) {
      hoursMap.put(DateFormatsKt.formatWeekday(Calendar.SATURDAY).toUpperCase(), saturday);
    }
    String sunday = contact.getSunday();
    if (sunday != null && !"".equals(sunday)) {
      hoursMap.put(DateFormatsKt.formatWeekday(Calendar.SUNDAY).toUpperCase(), sunday);
    }
    return hoursMap;
  }

  /**
   * Builds the rows in display order: address and the hours placeholder first, then comments,
   * phone, email and website when they are non-empty, then one button per extra link. Phone, email
   * and link rows open through openContactIntent.
   */
  @NonNull
  private List<ContactInfo> buildContactItems(@NonNull Contact contact) {
    List<ContactInfo> items = new ArrayList<>();
    final ContactInfo.ContactItemActionClickListener contactItemActionClickListener = this::openContactIntent;

    String streetAddress = contact.getAddress();
    // Has a side effect: it starts the map marker lookup, which only runs when googleMap is
    // already set.
    startLocationLookup(streetAddress, contact.getTitle(), contact.getLatitude(), contact.getLongitude());

    // A second address line is appended on a new line, so "1 High St" with "Unit 2" becomes "1
    // High St\nUnit 2".
    String contactAddress = (contact.getAddress2()) != null
        ? streetAddress + "\n" + contact.getAddress2() : streetAddress;

    ContactInfo addressItem = new ContactInfo();
    addressItem.setInfo(contactAddress);
    addressItem.setTitle(getString(R.string.contact_title_address));
    addressItem.setType(ContactInfo.ContactInfoType.ContactLogo);

    // The address row only toggles the map when there is one, because toggleMapHeight uses
    // googleMap and mapContainer.
    if (!mapUnavailable) {
      addressItem.setActionListener(this::toggleMap);
    }
    items.add(addressItem);
    // Carries no text; displayContactInfo spots this type by its position and builds the hours
    // block in its place.
    ContactInfo hoursItem = new ContactInfo();
    hoursItem.setType(ContactInfo.ContactInfoType.ContactHours);

    items.add(hoursItem);
    String comments = contact.getComments();
    if (comments != null && !"".equals(comments)) {
      ContactInfo commentsItem = new ContactInfo();
      commentsItem.setType(ContactInfo.ContactInfoType.ContactNormal);
      commentsItem.setInfo(comments);
      commentsItem.setTitle(getString(R.string.contact_title_comments));
      items.add(commentsItem);
    }
    String phone = contact.getPhone();
    if (phone != null && !"".equals(phone)) {
      ContactInfo phoneItem = new ContactInfo();
      phoneItem.setType(ContactInfo.ContactInfoType.ContactPhone);
      phoneItem.setInfo(phone);
      // The phone number is passed as a format argument to the title string.
      phoneItem.setTitle(getString(R.string.contact_title_phone, phone));
      phoneItem.setActionListener(contactItemActionClickListener);
      items.add(phoneItem);
    }

    String email = contact.getEmail();
    if (email != null && !"".equals(email)) {
      ContactInfo emailItem = new ContactInfo();
      emailItem.setType(ContactInfo.ContactInfoType.ContactEmail);
      emailItem.setInfo(email);
      emailItem.setTitle(getString(R.string.contact_title_email));
      emailItem.setActionListener(contactItemActionClickListener);
      items.add(emailItem);
    }

    String website = contact.getWebsite();
    if (website != null && !"".equals(website)) {
      ContactInfo emailWebsite = new ContactInfo();
      emailWebsite.setType(ContactInfo.ContactInfoType.ContactButton);
      emailWebsite.setInfo(website);
      emailWebsite.setTitle(getString(R.string.contact_title_website));
      emailWebsite.setActionListener(contactItemActionClickListener);
      items.add(emailWebsite);
    }

    List<ExtraLink> extraLinks = contact.getExtraLinks();
    if (extraLinks != null && extraLinks.size() > 0) {
      // Each link is a button row whose info is the URL, so openContactIntent opens it with
      // ACTION_VIEW.
      for (ExtraLink link : extraLinks) {
        ContactInfo extraLinkItem = new ContactInfo();
        extraLinkItem.setType(ContactInfo.ContactInfoType.ContactButton);
        extraLinkItem.setInfo(link.getUrl());
        extraLinkItem.setTitle(link.getLabel());
        extraLinkItem.setActionListener(contactItemActionClickListener);
        items.add(extraLinkItem);
      }
    }
    return items;
  }

  private void onContactsLoaded(@NonNull GymInfo gymInfo) {
    // Cleared first so that onPause does not try to cancel a request that has already finished.
    pendingRequest = null;
    // Update the views.
    displayContactInfo(gymInfo.getContactInfo());
    getDialogHelper().dismissProgressDialog();
  }

  private void onContactsError(VolleyError error) {
    pendingRequest = null;
    getDialogHelper().dismissProgressDialog();
    getDialogHelper().showNetworkErrorDialog();
  }

  /**
   * Builds an intent from the row's type: email gets a mailto view, phone gets a tel dial, and
   * anything else is viewed as a URI. It then opens the intent through a chooser titled with the
   * app name, or shows an error dialog if no installed activity can handle it.
   */
  private void openContactIntent(View view, ContactInfo contactInfo) {
    ContactInfo.ContactInfoType infoType = contactInfo.getType();
    // Null or empty info becomes "" and other values are trimmed, so " 123 " dials "tel:123".
    String actionValue = StringUtils.isEmpty(contactInfo.getInfo())
        ? "" : contactInfo.getInfo().trim();
    Uri uri = Uri.parse(actionValue);
    String host = uri.getHost();

    Intent intent;
    if (infoType == ContactInfo.ContactInfoType.ContactEmail) {

      intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse("mailto:" + actionValue));
    } else if (infoType == ContactInfo.ContactInfoType.ContactPhone) {

      intent = new Intent(Intent.ACTION_DIAL);
      intent.setData(Uri.parse("tel:" + actionValue));
    } else {

      intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(actionValue));
    }


    PackageManager packageManager = getActivity().getPackageManager();
    // Checks the intent before launching it, so a device with no mail client or browser gets an
    // error dialog instead of a failed start.
    List<ResolveInfo> resolvedPackages = packageManager.queryIntentActivities(intent, 0);
    if (resolvedPackages != null && resolvedPackages.size() > 0) {
      getActivity().startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
    } else {
      getDialogHelper().showErrorDialog(
          new ServiceException(getString(R.string.contact_invalid_intent_action)));
    }
  }

  /**
   * The view must be the row's IconButton. The icon is chosen from the state before the toggle: a
   * collapsed map gets an up chevron because it is about to expand. The "{key}" text is Iconify's
   * icon syntax.
   */
  private void toggleMap(View view, ContactInfo contactInfo) {
    IconButton button = (IconButton) view;
    final String anchor = !mapExpanded ? FontAwesomeIcons.fa_chevron_circle_up.key()
        : FontAwesomeIcons.fa_chevron_circle_down.key();

    // Update the button.
    button.setText("{" + anchor + "}");
    toggleMapHeight();
  }

  /**
   * Runs on the worker thread started by startLocationLookup, because Geocoder lookups block.
   * Coordinates from the server are used when both are present. Otherwise the street address is
   * geocoded and the first match is used. If geocoding finds nothing or throws IOException, no
   * marker is added.
   */
  private void loadMapLocation(final Double lat, final Double lng, final String address,
      final String name, final Handler handler) {
    LatLng latLng = null;

    if (lat != null && lng != null) {
      latLng = new LatLng(lat, lng);
      Timber.d("Using Lat/Long From WAP: %s", latLng);
    } else {
      Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
      try {
        List<Address> addressList = geocoder.getFromLocationName(address, 1);
        if (addressList != null && !addressList.isEmpty()) {
          Timber.d("GeoCoder Addresses: %s", addressList.toString());
          Address location = addressList.get(0);
          latLng = new LatLng(location.getLatitude(), location.getLongitude());
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    final LatLng location = latLng;
    if (location != null) {
      // Zoom level 14 centred on the location, applied once the marker is added.
      final CameraUpdate zoomLevel = CameraUpdateFactory.newLatLngZoom(location, 14);
      final Context context = getContext();

      // Returns without a marker if the fragment is no longer attached.
      if (context == null) {
        return;
      }

      // Loads the launcher icon, circle-cropped and scaled to the marker dimension, to use as the
      // marker image.
      Glide.with(context)
          .load(R.mipmap.ic_launcher)
          .circleCrop()
          .override((int) context.getResources().getDimension(R.dimen.contact_marker_size))
          .into(new CustomTarget<Drawable>() {

            // Touches googleMap, so it is only called through the main-thread handler.
            private void addMarker(MarkerOptions marker, CameraUpdate zoom) {
              googleMap.addMarker(marker);
              googleMap.animateCamera(zoom);
            }

            // Nothing from the resource is kept, so there is nothing to release here.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource,
                @Nullable Transition<? super Drawable> transition) {
              BitmapDescriptor bmDescriptor = DrawableExtensionsKt.getBitmapDescriptor(
                  resource);
              final MarkerOptions mapMarkerOptions = new MarkerOptions();
              mapMarkerOptions.position(location);
              mapMarkerOptions.title(name);
              mapMarkerOptions.icon(bmDescriptor);
              // Add the marker on the UI thread.
              handler.post(() -> addMarker(mapMarkerOptions, zoomLevel));
            }
      });
    }
  }

  /**
   * Rebuilds every row from scratch. It can run twice per load, once for cached data and once for
   * fresh data, so the container is emptied first to avoid duplicates.
   */
  private void displayContactInfo(Contact contact) {
    List<ContactInfo> contactInfoList = buildContactItems(contact);
    ContactAdapter adapter = new ContactAdapter(getActivity(), contactInfoList);

    listContainer.removeAllViews();
    for (int ii = 0; ii < adapter.getCount(); ii++) {
      // Ordinary rows come from the adapter's views. The hours placeholder is replaced by a block
      // built from view bindings.
      if (adapter.getItemViewType(ii) != ContactInfo.ContactInfoType.ContactHours.ordinal()) {
        View itemView = adapter.getView(ii, null, listContainer);
        listContainer.addView(itemView);

        // cache a reference to the first item
        if (ii == 0)  {
          // Because the address row is always added first, index 0 is that row.
          firstItemView = itemView;
        }
      } else {
        HashMap<String, String> hours = buildHoursMap(contact);
        if (hours.isEmpty()) {
          // With no hours, this slot is skipped and nothing is shown for it.
          continue;
        }

        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        LayoutInflater inflater = LayoutInflater.from(getContext());

        HoursBinding hoursBinding = HoursBinding.inflate(inflater);
        hoursBinding.titleText.setText(R.string.contact_title_hours);

        for (String day : hours.keySet()) {
          // Not attached on inflate so that each row can be added explicitly after its texts are
          // set.
          HoursItemBinding hoursItemBinding = HoursItemBinding.inflate(inflater, hoursBinding.getRoot(), false);
          hoursItemBinding.dayText.setText(day);
          hoursItemBinding.hoursText.setText(hours.get(day));
          hoursBinding.getRoot().addView(hoursItemBinding.getRoot());
        }
        listContainer.addView(hoursBinding.getRoot(), params);
      }
    }
  }

  /**
   * Does nothing without a map. Clearing it removes the marker from an earlier load, so the cached
   * and fresh loads do not stack markers. The Handler is created on the calling main thread so the
   * worker thread can post marker changes back to it.
   */
  private void startLocationLookup(final String streetAddress, final String addressName,
      final Double lat, final Double lng) {

    if (googleMap != null) {
      googleMap.clear();
      final Handler handler = new Handler();

      new Thread(() -> loadMapLocation(lat, lng, streetAddress, addressName, handler)).start();
    }
  }

  /**
   * Shows cached contact data at once, if any, and always asks the server for fresh data
   * afterwards.
   */
  private void loadContactData() {
    AppPreferences appPreferences = getFMAApplication().getCredentialsManager();
    Contact contact = null;
    GymInfo gymInfo = appPreferences.getLocationInfo();
    if (gymInfo != null) {
      contact = gymInfo.getContactInfo();
    }

    if (contact != null) {
      displayContactInfo(contact);
    }
    requestContacts(appPreferences);
  }

  /**
   * Requires googleMap and firstItemView to be set. Expanding makes the map fill the scroll view
   * except for the first row: a scroll view 1800 px tall with a 300 px address row gives a 1500 px
   * map. Gestures are turned on and page scrolling is locked while expanded, and both are reversed
   * on collapse.
   */
  private void toggleMapHeight() {

    int height = scrollView.getHeight() - firstItemView.getHeight();

    // Get the map container layout parameters.
    ViewGroup.LayoutParams layoutParams = mapContainer.getLayoutParams();
    // Enable the map gestures when the map is being expanded.
    googleMap.getUiSettings().setScrollGesturesEnabled(!mapExpanded);
    googleMap.getUiSettings().setZoomGesturesEnabled(!mapExpanded);
    // Lock the scroll view while the map is expanded.
    scrollView.setScrollingEnabled(mapExpanded);
    layoutParams.height = mapExpanded ? defaultMapHeight : height;
    // Commit the layout parameter change.
    mapContainer.setLayoutParams(layoutParams);
    // Finally, update the flag.
    mapExpanded = !mapExpanded;
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    // Stored before the data loads so that startLocationLookup can place the marker.
    ContactFragment.this.googleMap = googleMap;
    UiSettings googleMapSettings = ContactFragment.this.googleMap.getUiSettings();
    // The collapsed map ignores gestures so it does not take over the page's scrolling;
    // toggleMapHeight turns scroll and zoom back on when it expands.
    googleMapSettings.setScrollGesturesEnabled(false);
    googleMapSettings.setZoomGesturesEnabled(false);
    googleMapSettings.setTiltGesturesEnabled(false);
    googleMapSettings.setMapToolbarEnabled(false);
    googleMapSettings.setRotateGesturesEnabled(false);
    googleMapSettings.setZoomControlsEnabled(false);

    // Loading starts here in the map case so that the first lookup already has a map.
    loadContactData();
  }

  /**
   * The response goes to onContactsLoaded or onContactsError, and both clear pendingRequest and
   * dismiss the progress dialog shown here.
   */
  protected void requestContacts(@NonNull AppPreferences appPrefs) {
    pendingRequest = new SettingsRequest(appPrefs.getGymId(), appPrefs,
        this::onContactsLoaded,
        this::onContactsError);
    pendingRequest.enqueue();
    getDialogHelper().showProgressDialog();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    AppPreferences appPreferences = AppPreferences.getInstance(getContext());
    GymSettings gymSettings = null;
    if (appPreferences != null && appPreferences.getLocationInfo() != null) {
      gymSettings = appPreferences.getLocationInfo().getSettings();
    }
    // Missing settings or a null hideMap flag count as not hidden.
    boolean hideLocations = gymSettings != null && gymSettings.getHideMap() != null
        ? gymSettings.getHideMap() : false;

    // The availability check returns 0 only when Play services are usable, so any other code, or
    // the hide setting, selects the layout without a map.
    mapUnavailable =
        GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()) != 0 ||
            hideLocations;
    defaultMapHeight = getResources().getDimensionPixelSize(R.dimen.contact_map_default_height);

    View contactLayout;
    if (!mapUnavailable) {
      contactLayout = inflater.inflate(R.layout.fragment_contact, container, false);
    } else {
      contactLayout = inflater.inflate(R.layout.fragment_contact_no_map, container, false);
    }

    listContainer = (ViewGroup) contactLayout.findViewById(android.R.id.list);

    scrollView = (LockableParallaxScrollView)
        contactLayout.findViewById(R.id.contactScrollView);

    if (!mapUnavailable) {

      mapContainer = (ViewGroup) contactLayout.findViewById(R.id.mapContainer);
      mapFragment = SupportMapFragment.newInstance();

      FragmentTransaction fragmentTransaction = getChildFragmentManager()
          .beginTransaction();
      // The map fragment lives inside mapContainer; getMapAsync then calls onMapReady, which
      // starts the data load.
      fragmentTransaction.add(R.id.mapContainer, mapFragment);
      fragmentTransaction.commit();
      mapFragment.getMapAsync(this);
    } else {
      // Without a map, nothing waits for a callback, so the data loads now.
      loadContactData();
    }
    return contactLayout;
  }

  @Override
  public void onPause() {
    super.onPause();

    // Only an unfinished request is cancelled, and its progress dialog is dismissed here so it
    // does not stay on screen.
    if (pendingRequest != null) {
      pendingRequest.cancel();
      getDialogHelper().dismissProgressDialog();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Connects the toolbar to navigation so top-level destinations show the matching buttons.
    Toolbar toolbar = view.findViewById(R.id.appToolbar);
    NavController navController = Navigation.findNavController(view);
    ToolbarButtonsKt.setupWithNavControllerTopDestinations(toolbar, navController);
  }
}
