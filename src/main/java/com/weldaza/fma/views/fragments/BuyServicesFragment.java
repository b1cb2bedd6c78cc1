/*
 * Shows the services a signed-in client can buy, optionally for a class, appointment or enrollment
 * passed as arguments, and sends a tapped service to checkout. Loading takes two chained requests:
 * loadServices sends a ClassServicesRequest, and onResponse takes its services as the predefined
 * list and sends a ServicesRequest for the client. applyServices then keeps the intersection of
 * both lists, filtered by location and sorted by the gym settings. Both requests report failures
 * to onErrorResponse, and onPause cancels whichever one is still pending. A checkout that reports
 * a purchase finishes the host activity with that result code.
 */
package com.weldaza.fma.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.domainmapping.SortOrderMappers;
import com.weldaza.fma.j.a.navigation.ToolbarButtonsKt;
import com.weldaza.fma.model.Appointment;
import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.model.GetServicesResponse;
import com.weldaza.fma.model.Service;
import com.weldaza.fma.model.enums.GetServicesSortOrder;
import com.weldaza.fma.network.requests.services.ClassServicesRequest;
import com.weldaza.fma.network.requests.services.ServicesRequest;
import com.weldaza.fma.views.POSCheckoutActivity;
import com.weldaza.fma.views.fragments.adapters.BaseListAdapter;
import com.weldaza.fma.views.fragments.adapters.BuyServicesAdapter;
import com.weldaza.willowlondon.R;
import com.google.android.material.snackbar.Snackbar;
import com.galrelor.domain.ClassTypeObject;
import com.galrelor.domain.Enrollment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BuyServicesFragment extends BookingBaseFragment implements Response.Listener<GetServicesResponse>,
        Response.ErrorListener, BaseListAdapter.ItemClickListener<Service> {

    /**
     * Registered in the constructor because an activity result launcher has to be registered
     * before the fragment is created; the same launcher is reused for every tapped service.
     */
    private ActivityResultLauncher<Intent> paymentLauncher;
    private TextView loggedOutView;
    private ViewGroup loggedInView;
    private ClassTypeObject classType;
    /**
     * Holds a ClassSchedule read from the enrollment argument; its id is used only when neither a
     * class type nor an appointment is given.
     */
    private ClassSchedule enrollment;
    private Appointment appointment;
    private boolean isForWaitlist;

    /**
     * Each field is nulled when its response or error arrives, so onPause cancels only a request
     * that is still pending.
     */
    private ClassServicesRequest classServicesRequest;
    private ServicesRequest servicesRequest;

    public BuyServicesFragment() {
        paymentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onPaymentResult);
    }

    private void onPaymentResult(ActivityResult activityResult) {
        // A purchase ends the whole flow: the host activity receives the same result code and then
        // closes. Result codes other than purchased or cancelled are ignored.
        if (activityResult.getResultCode() == POSCheckoutActivity.RESULT_PURCHASED) {
            Activity context = getActivity();
            if (context != null) {
                context.setResult(activityResult.getResultCode());
                context.finish();
            }
        } else if (activityResult.getResultCode() == POSCheckoutActivity.RESULT_CANCELED) {
            Snackbar.make(getView(), getString(R.string.payment_canceled), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the details of the fetched services onto the matching predefined services
     * that are available at the current location.
     */
    private void applyServices(AppPreferences preferences, List<Service> predefinedServices, GetServicesResponse servicesResponse) {
        servicesRequest = null;
        // A response can arrive after the fragment has been detached, and touching the adapter or
        // dialogs then would fail, so the result is dropped.
        if (isDetached()) return;

        if (servicesResponse.isSuccess()) {
            List<Service> remoteServices = servicesResponse.getServices();
            ArrayList<Service> services = new ArrayList<>();
            String currentLocationId = null;
            if (preferences.getLocationInfoOrEmpty() != null) {
                currentLocationId = preferences.getLocationInfoOrEmpty().getLocationId();
                // An empty location id is treated as no location, so afterwards only services
                // without a location id of their own can match.
                if ("".equals(currentLocationId)) {
                    currentLocationId = null;
                }
            }

            for (Service service : remoteServices) {
                // A remote service is kept only if the predefined list holds an equal Service and
                // the service either has no location id or belongs to the current location. For
                // example, with current location "A", a service tagged "B" is skipped, while one
                // with an empty location id is kept.
                boolean hasLocationID = service.getLocationID() != null && !"".equals(service.getLocationID());
                if (predefinedServices.contains(service) && (!hasLocationID || service.getLocationID().equals(currentLocationId))) {
                    // The predefined instance is the one kept, filled in with the type group,
                    // description and category from the remote copy. This relies on Service
                    // equality matching two versions of the same service.
                    Service intersectionService = predefinedServices.get(predefinedServices.indexOf(service));
                    intersectionService.setTypeGroup(service.getTypeGroup());
                    intersectionService.setTypeGroupID(service.getTypeGroupID());
                    intersectionService.setDescription(service.getDescription());
                    intersectionService.setCategoryID(service.getCategoryID());
                    services.add(intersectionService);
                }
            }
            // Remove duplicates
            Set<Service> servicesNoDuplicates = new HashSet<>(services);
            // The HashSet drops entries that compare equal but loses their order, which is why the
            // list is sorted right after.
            services.clear();
            services.addAll(servicesNoDuplicates);

            GymSettings settings = preferences.getLocationInfo() != null ? preferences.getLocationInfo().getSettings() : null;
            // Without gym settings the list is sorted alphabetically; otherwise the sort order
            // configured for the location is mapped to a comparator.
            Collections.sort(services, settings == null ? GetServicesSortOrder.ALPHABETICALLY.getComparator() : SortOrderMappers.toServiceSortOrder(settings).getComparator());
            BaseListAdapter<Service> adapter = new BuyServicesAdapter(getActivity(), preferences, services);
            adapter.setSelectionEnabled(true);
            adapter.setOnItemClickListener(this);
            setListAdapter(adapter);
        }
        // Runs for failed responses too, so the progress dialog and the refresh spinner never stay
        // up after this step.
        getDialogHelper().dismissProgressDialog();
        setRefreshing(false);
    }

    private void onBackClick(View view) {
        Activity context = getActivity();
        if (context != null) {
            context.finish();
        }
    }

    private void updateLoginState(boolean isLoggedOut) {
        loggedOutView.setVisibility(isLoggedOut ? View.VISIBLE : View.GONE);
        loggedInView.setVisibility(isLoggedOut ? View.GONE : View.VISIBLE);
    }

    protected void loadServices() {
        // Nothing can be fetched for a signed-out user, so only the loading indicators are cleared
        // and no request is sent.
        if (!getFMAApplication().getCredentialsManager().isLoggedIn()) {
            getDialogHelper().dismissProgressDialog();
            setRefreshing(false);
            return;
        }
        // A pull-to-refresh already shows its own spinner, so the blocking dialog is used only for
        // other loads.
        if (!isRefreshing()) {
            getDialogHelper().showProgressDialog(R.string.progress_dialog_loading_message);
        }

        AppPreferences preferences = getFMAApplication().getCredentialsManager();
        // The first non-null target wins: class type, then appointment, then enrollment. With none
        // set, the request asks for the service categories configured for the location.
        if (classType != null) {
            // Enrollment class types are looked up by their class type id, and other class types
            // by their own id.
            if (classType instanceof Enrollment) {
                int id = classType.getClassTypeId();
                classServicesRequest = new ClassServicesRequest(id, this, this);
            } else {
                Integer id = classType.getId();
                classServicesRequest = new ClassServicesRequest(id, this, this);
            }
        } else if (appointment != null) {
            classServicesRequest = new ClassServicesRequest(appointment, this, this);
        } else if (enrollment != null) {
            int id = enrollment.getId();
            classServicesRequest = new ClassServicesRequest(id, this, this);
        } else {
            // Without location info there are no category ids to send, so loading stops here.
            if (preferences.getLocationInfo() == null) {
                getDialogHelper().dismissProgressDialog();
                setRefreshing(false);
                return;
            }
            GymSettings settings = preferences.getLocationInfo().getSettings();
            classServicesRequest = new ClassServicesRequest(settings.getServiceCategoriesIds(), this, this);
        }
        classServicesRequest.enqueue();
    }

    @Override
    public void onItemClick(Service item) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The booking target is passed along so checkout can tie the product to it; the outcome
        // returns through onPaymentResult.
        Intent purchaseIntent = POSCheckoutActivity.newIntentForProduct(context, item.getProductID(), classType, appointment, enrollment);
        paymentLauncher.launch(purchaseIntent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_buyservices, container, false);

        loggedOutView = (TextView) root.findViewById(R.id.store_loggedout);
        loggedInView = (ViewGroup) root.findViewById(R.id.store_loggedin);
        TextView almostThereView = (TextView) root.findViewById(R.id.almost_there);
        // Fixed at one, so the hint always uses the single-visit plural form.
        int numberOfVisits = 1;

        Bundle arguments = getArguments();
        if (arguments == null || arguments.isEmpty()) {
            classType = null;
            enrollment = null;
            appointment = null;
            isForWaitlist = false;
        } else {
            // Arguments and saved state share these keys, so values written by onSaveInstanceState
            // are read back the same way.
            classType = arguments.getParcelable("BuyServicesFragment.ARG_CLASS");
            appointment = arguments.getParcelable("BuyServicesFragment.ARG_APPOINTMENT");
            enrollment = arguments.getParcelable("BuyServicesFragment.ARG_ENROLLMENT");
            isForWaitlist = arguments.getBoolean("BuyServicesFragment.ARG_IS_FOR_WAITLIST");
        }

        // Saved state is applied after the arguments, so it overrides them when the fragment is
        // recreated.
        if (savedInstanceState != null) {
            appointment = savedInstanceState.getParcelable("BuyServicesFragment.ARG_APPOINTMENT");
            enrollment = savedInstanceState.getParcelable("BuyServicesFragment.ARG_ENROLLMENT");
            classType = savedInstanceState.getParcelable("BuyServicesFragment.ARG_CLASS");
            isForWaitlist = savedInstanceState.getBoolean("BuyServicesFragment.ARG_IS_FOR_WAITLIST");
        }

        // The hint appears only when the screen was opened for a specific booking.
        boolean hasArgument = appointment != null || enrollment != null || classType != null;
        if (hasArgument) {
            almostThereView.setText(getString(R.string.getclasses_almost_there, getResources().getQuantityString(R.plurals.visits_count, numberOfVisits, numberOfVisits)));
        }
        almostThereView.setVisibility(hasArgument ? View.VISIBLE : View.GONE);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the adapter together with the view so the adapter does not hold on to the
        // destroyed list.
        setListAdapter(null);
    }

    @Override
    public void onErrorResponse(VolleyError serviceErrorResponse) {
        // Shared by both requests, so both references are cleared whichever one failed.
        classServicesRequest = null;
        servicesRequest = null;
        if (isDetached()) return;

        getDialogHelper().dismissProgressDialog();
        setRefreshing(false);
        getDialogHelper().showGenericError();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling keeps a late response from reaching a paused fragment; the dialog is
        // dismissed because that load will not finish.
        if (classServicesRequest != null) {
            classServicesRequest.cancel();
        }
        if (servicesRequest != null) {
            servicesRequest.cancel();
        }
        getDialogHelper().dismissProgressDialog();
    }

    @Override
    public void onRefresh() {
        loadServices();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The logged-out view is chosen from the offline flag, and the services load runs again on
        // every resume.
        updateLoginState(getFMAApplication().getCredentialsManager().isOffline());
        loadServices();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Written under the argument keys so onCreateView restores the same booking target after
        // recreation.
        outState.putParcelable("BuyServicesFragment.ARG_CLASS", classType);
        outState.putParcelable("BuyServicesFragment.ARG_APPOINTMENT", appointment);
        outState.putParcelable("BuyServicesFragment.ARG_ENROLLMENT", enrollment);
        outState.putBoolean("BuyServicesFragment.ARG_IS_FOR_WAITLIST", isForWaitlist);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.appToolbar);
        ToolbarButtonsKt.setupWithNavControllerTopDestinations(toolbar, Navigation.findNavController(view));
        // The close button finishes the host activity instead of navigating back.
        ToolbarButtonsKt.withCloseButton(toolbar, this::onBackClick);
    }

    @Override
    public void onResponse(GetServicesResponse servicesResponse) {
        classServicesRequest = null;
        if (isDetached()) return;

        if (servicesResponse.isSuccess()) {
            // The first response supplies the predefined services. The second request fetches the
            // client's services, and the lambda carries the preferences and that list into
            // applyServices; its errors also go to onErrorResponse.
            AppPreferences preferences = AppPreferences.getInstance(getContext());
            List<Service> predefinedServices = servicesResponse.getServices();
            servicesRequest = new ServicesRequest(preferences.getClientId(), this, response -> applyServices(preferences, predefinedServices, response));
            servicesRequest.enqueue();
        } else {
            // A failed first response ends loading without an error message and leaves the list
            // unchanged.
            getDialogHelper().dismissProgressDialog();
            setRefreshing(false);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }
}
