/*
 * Lists point-of-sale catalog items and packages, either for a category or for a class,
 * appointment or enrollment being booked. A BookingView presenter does the loading and reports
 * back through onServicesLoaded or onServicesError. onResume attaches the listener and refreshes
 * when needed, and onPause pauses the presenter. Tapping an entry opens checkout or contract
 * details through one result launcher, and a reported purchase finishes the host activity. The
 * empty view serves both as a "not available" state and as an error state with a refresh link.
 */
package com.weldaza.fma.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.weldaza.fma.Application;
import com.weldaza.fma.booking.BookingView;
import com.weldaza.fma.context.ThemeUtilsKt;
import com.weldaza.fma.core.data.remote.model.ServiceCategory;
import com.weldaza.fma.j.a.navigation.ToolbarButtonsKt;
import com.weldaza.fma.model.Appointment;
import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.views.ContractDetailsActivity;
import com.weldaza.fma.views.POSCheckoutActivity;
import com.weldaza.fma.views.fragments.adapters.BaseListAdapter;
import com.weldaza.fma.views.fragments.adapters.PosServicesAdapter;
import com.weldaza.fma.views.widgets.BookAndBuyHeader;
import com.weldaza.willowlondon.R;
import com.google.android.material.snackbar.Snackbar;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer;
import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage;
import com.galrelor.domain.ClassTypeObject;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class POSServicesFragment extends BookingBaseFragment implements BookingView.PresenterListener, BaseListAdapter.ItemClickListener<CatalogItemOrPackageContainer> {
    private ClassTypeObject classType;
    private Appointment appointment;
    private ClassSchedule enrollment;
    /**
     * Registered in the constructor because launchers must be registered before the fragment is
     * created; checkout and contract details both report back through it.
     */
    private ActivityResultLauncher<Intent> paymentLauncher;

    /**
     * Read only from the arguments and used when there is no booking target.
     */
    private ServiceCategory category;

    /**
     * Created once in onViewCreated and kept across view recreation. onViewCreated runs before
     * onResume, so the presenter exists when onResume first uses it.
     */
    private BookingView presenter;

    private BookAndBuyHeader header;
    private ImageView emptyIcon;
    private TextView emptyHeader;
    private TextView emptySubheader;

    public POSServicesFragment() {
        paymentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPaymentResult);
    }

    /**
     * Return whether this fragment is used for Book & Buy
     */
    private boolean hasBookingTarget() {
        return classType != null || appointment != null || enrollment != null;
    }

    private void onPaymentResult(ActivityResult result) {
        // Purchases from checkout and from contract details are handled alike: the result code is
        // passed up and the activity closes.
        if (result.getResultCode() == POSCheckoutActivity.RESULT_PURCHASED) {
            Activity context = getActivity();
            if (context != null) {
                context.setResult(result.getResultCode());
                context.finish();
            }
        } else if (result.getResultCode() == POSCheckoutActivity.RESULT_CANCELED && getView() != null) {
            Snackbar.make(getView(), R.string.payment_canceled, Snackbar.LENGTH_SHORT).show();
        }
    }

    private void onBackClick(View v) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private void onRetryClick(View v) {
        onRefresh();
    }

    private void showLoading(boolean loading) {
        setLoading(loading);
        setRefreshing(loading);
        // The empty view is hidden while loading and after either outcome; onServicesLoaded
        // re-evaluates it through updateEmptyView.
        setEmptyViewVisible(false);
    }

    private void loadPreselectedItem() {
        // onRefresh calls this method only when there is a booking target, so the header ends up
        // visible.
        header.setVisibility(hasBookingTarget() ? View.VISIBLE : View.GONE);
        header.inflate();
        initHeader();
        getAdapter().setSelectionEnabled(false);
        // Uses the same precedence as initHeader: class type, then appointment, then enrollment.
        if (classType != null) {
            presenter.loadForClass(classType);
        } else if (appointment != null) {
            presenter.loadForAppointment(appointment);
        } else if (enrollment != null) {
            presenter.loadForEnrollment(enrollment);
        }
    }

    private void initHeader() {
        if (classType != null) {
            header.initWithClass(classType);
        } else if (appointment != null) {
            header.initWithAppointment(appointment);
        } else if (enrollment != null) {
            header.initWithEnrollment(enrollment);
        }
    }

    @Override
    public void onServicesLoaded(ServiceCategory category, List<CatalogItemOrPackageContainer> itemOrPackages) {
        Timber.d("Finished call for category (%1$s), with list item of %2$d", category.getName(), itemOrPackages.size());
        PosServicesAdapter adapter = getAdapter();
        // Items are replaced rather than appended, so a reload never duplicates entries.
        adapter.clearItems();
        adapter.addItems(itemOrPackages);
        showLoading(false);
        updateEmptyView();
    }

    @Override
    protected void loadItems() {
        presenter.loadCategory(category);
    }

    @Override
    protected void showEmptyState() {
        super.showEmptyState();
        View view = getEmptyView();
        if (view != null) {
            emptyIcon.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_not_available));
            emptyHeader.setText(R.string.pricing_isnt_available);
            emptySubheader.setText(R.string.try_a_different_category);
            emptySubheader.setTextColor(view.getContext().getResources().getColor(R.color.secondaryTextColor));
            // onServicesError reuses these views and turns the subheader into a tinted refresh
            // link. Its click handler, icon and enabled state are cleared here so the "not
            // available" state cannot be tapped.
            emptySubheader.setOnClickListener(null);
            emptySubheader.setCompoundDrawables(null, null, null, null);
            emptySubheader.setEnabled(false);
        }
    }

    public PosServicesAdapter getAdapter() {
        // Created lazily on first use and registered as the list adapter with this fragment as
        // click listener, so later calls return that same instance.
        PosServicesAdapter adapter = (PosServicesAdapter) super.getAdapter();
        if (adapter == null) {
            adapter = new PosServicesAdapter(getActivity(), Application.requireInstance().getCredentialsManager(), new ArrayList<>());
            setListAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }

        return adapter;
    }

    //region BaseFragment

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pos_services, container, false);
        header = root.findViewById(R.id.item_header_info);
        emptyIcon = root.findViewById(R.id.empty_icon);
        emptyHeader = root.findViewById(R.id.empty_header);
        emptySubheader = root.findViewById(R.id.empty_subheader);
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onRefresh() {
        // Called only to make sure the adapter exists before items load.
        getAdapter();
        showLoading(true);
        presenter.reset();

        if (hasBookingTarget()) {
            loadPreselectedItem();
        } else {
            presenter.loadCategory(category);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.setListener(this);

        boolean isForceRefresh = false;
        Bundle arguments = getArguments();
        // A one-shot flag: it is removed from the arguments, so only the first resume after it was
        // set forces a reload.
        if (arguments != null && arguments.containsKey("POSServicesFragment.ARG_CLEAR_ITEMS")) {
            arguments.remove("POSServicesFragment.ARG_CLEAR_ITEMS");
            isForceRefresh = true;
        }

        if (needsReload() || isForceRefresh) {
            // onRefresh resets the presenter again, so both resets run on this path.
            presenter.reset();
            onRefresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.appToolbar);
        toolbar.setTitle(R.string.buy);
        ToolbarButtonsKt.withCloseButton(toolbar, this::onBackClick);

        Bundle arguments = getArguments();
        // Cleared first so a recreated view does not keep targets from earlier arguments; category
        // is not cleared and keeps its old value when the arguments lack it.
        classType = null;
        enrollment = null;
        appointment = null;

        if (arguments != null && !arguments.isEmpty()) {
            classType = arguments.getParcelable("POSServicesFragment.ARG_CLASS");
            appointment = arguments.getParcelable("POSServicesFragment.ARG_APPOINTMENT");
            enrollment = arguments.getParcelable("POSServicesFragment.ARG_ENROLLMENT");
            category = arguments.getParcelable("POSServicesFragment.ARG_CATEGORY");

            if (getActivity() != null) {
                if (category != null) {
                    // The title is set only when arguments are given: the category name, or a
                    // generic buy title when there is no category.
                    getActivity().setTitle(category.getName());
                } else {
                    getActivity().setTitle(R.string.sign_up_buy);
                }
            }
        }

        if (presenter == null) {
            presenter = new BookingView();
        }
    }

    @Override
    protected boolean allowsRefresh() {
        // Returns false; retries go through the refresh link that onServicesError sets up.
        return false;
    }

    //endregion

    //region ItemClickListener

    @Override
    public void onItemClick(CatalogItemOrPackageContainer itemOrPackage) {
        CatalogItem catalogItem = itemOrPackage.getItem();
        CatalogPackage catalogPackage = itemOrPackage.getPackage();

        Context context = getContext();
        if (context == null) {
            return;
        }
        // The catalog item wins if an entry carries both an item and a package, and a tap does
        // nothing if it carries neither.
        if (catalogItem != null) {
            Intent intent = POSCheckoutActivity.newIntentForCatalogItem(context, catalogItem, classType, appointment, enrollment);
            paymentLauncher.launch(intent);
        } else if (catalogPackage != null) {
            // Contracts open their details screen first, while other packages go straight to
            // checkout with the booking target.
            if (catalogPackage.isContract()) {
                Intent intent = ContractDetailsActivity.newIntent(context, itemOrPackage.getPackage());
                paymentLauncher.launch(intent);
            } else {
                Intent intent = POSCheckoutActivity.newIntentForPackage(context, catalogPackage, classType, appointment, enrollment);
                paymentLauncher.launch(intent);
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    //endregion

    //region Loader

    @Override
    public void onServicesError(Exception ex) {
        showLoading(false);
        setLoading(false);

        // Turns the empty-state views into an error state whose subheader is a tinted refresh link
        // calling onRefresh; showEmptyState reverts these changes.
        emptyIcon.setImageDrawable(ContextCompat.getDrawable(emptyIcon.getContext(), R.drawable.ic_error));
        emptyHeader.setText(R.string.sorry_pricing_didnt_load);
        emptySubheader.setText(R.string.refresh);
        emptySubheader.setTextColor(emptySubheader.getContext().getResources().getColor(R.color.brandSecondaryColor));
        Drawable bookDrawable = ContextCompat.getDrawable(emptySubheader.getContext(), R.drawable.ic_refresh);
        if (bookDrawable != null) {
            bookDrawable.setTint(ThemeUtilsKt.resolveColorAttribute(emptySubheader.getContext(), R.attr.brandColorSecondary));
            emptySubheader.setCompoundDrawablesWithIntrinsicBounds(bookDrawable, null, null, null);
        }
        emptySubheader.setEnabled(true);
        emptySubheader.setOnClickListener(this::onRetryClick);
    }

    //endregion
}
