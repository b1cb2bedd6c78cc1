package com.weldaza.fma.booking;

import com.galrelor.android.api.sales.model.pos.ODataFilters;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer;
import com.galrelor.android.api.sales.model.pos.odata.FilterPair;
import com.galrelor.domain.ClassTypeObject;
import com.galrelor.domain.ProgramType;
import com.weldaza.fma.Application;
import com.weldaza.fma.core.data.remote.model.GymInfo;
import com.weldaza.fma.core.data.remote.model.ServiceCategory;
import com.weldaza.fma.data.remote.api.model.request.odata.ODataFiltersKt;
import com.weldaza.fma.data.remote.request.GetContractsRequest;
import com.weldaza.fma.model.Appointment;
import com.weldaza.fma.model.ClassSchedule;

import java.util.ArrayList;
import java.util.List;

import shared.android.sales.api.catalog.CatalogApi;

/**
 * Loads what the buy list offers from the sales API's catalog at the selected studio: a service category's pricing
 * options, the studio's contracts (the Buy tab's Autopay entry), or what pays for a class, appointment or enrollment.
 */
public class BookingView extends BasePresenter {

    public interface PresenterListener {
        void onServicesLoaded(ServiceCategory category, List<CatalogItemOrPackageContainer> itemOrPackages);

        void onServicesError(Exception ex);
    }

    /** The id the Buy tab gives its Autopay entry, which lists the studio's contracts. */
    private static final int CONTRACTS_CATEGORY_ID = 42096;
    private static final int PAGE_SIZE = 100;

    private PresenterListener listener;
    private int load;

    public void setListener(PresenterListener listener) {
        this.listener = listener;
        attach();
    }

    /** The screen is paused: answers that come in meanwhile are dropped. */
    public void pause() {
        cancel();
    }

    /** Drops the answers of the loads started so far. */
    public void reset() {
        load++;
    }

    public void loadCategory(ServiceCategory category) {
        GymInfo studio = Application.requireInstance().getCredentialsManager().getLocationInfo();
        ODataFilters filter;
        if (category.getId() != null && category.getId() == CONTRACTS_CATEGORY_ID) {
            filter = ODataFiltersKt.toODataFilter(new GetContractsRequest(studio.getSiteId(), studio.getLocationId(),
                    "Package", true, 0, PAGE_SIZE));
        } else {
            filter = new ODataFilters()
                    .addOrSet(new FilterPair("ServiceCategoryId", ODataFilters.FilterType.EQ, category.getId()))
                    .addOrSet(new FilterPair("HasContract", ODataFilters.FilterType.EQ, false))
                    .addOrSet(new FilterPair("UsedAtLocationId", ODataFilters.FilterType.EQ, studio.getLocationId()));
        }
        load(studio, category, filter);
    }

    public void loadForClass(ClassTypeObject classType) {
        loadForProgram(ProgramType.CLASS);
    }

    public void loadForAppointment(Appointment appointment) {
        loadForProgram(ProgramType.APPOINTMENT);
    }

    public void loadForEnrollment(ClassSchedule enrollment) {
        loadForProgram(ProgramType.ENROLLMENT);
    }

    /** The pricing options that pay for a program of this type. */
    private void loadForProgram(ProgramType type) {
        GymInfo studio = Application.requireInstance().getCredentialsManager().getLocationInfo();
        ServiceCategory category = new ServiceCategory(null, null, type.name(), true);
        ODataFilters filter = new ODataFilters()
                .addOrSet(new FilterPair("ProgramType", ODataFilters.FilterType.EQ, type.name()))
                .addOrSet(new FilterPair("HasContract", ODataFilters.FilterType.EQ, false))
                .addOrSet(new FilterPair("UsedAtLocationId", ODataFilters.FilterType.EQ, studio.getLocationId()));
        load(studio, category, filter);
    }

    private void load(GymInfo studio, ServiceCategory category, ODataFilters filter) {
        int current = ++load;
        CatalogApi.getCatalogFeed((int) studio.getSiteId(), 0, PAGE_SIZE, filter, null, response -> {
            if (current != load || !isAttached() || listener == null) return;
            listener.onServicesLoaded(category, response.getItems() != null ? response.getItems() : new ArrayList<>());
        }, error -> {
            if (current != load || !isAttached() || listener == null) return;
            listener.onServicesError(error);
        });
    }
}
