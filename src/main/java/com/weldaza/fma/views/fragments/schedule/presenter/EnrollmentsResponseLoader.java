/*
 * Loads enrollments for the selected date and the tab's program IDs through a SOAP request, then
 * sorts them and fills an EnrollmentAdapter that is reused across reloads.
 */
package com.weldaza.fma.views.fragments.schedule.presenter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.model.GetEnrollmentsResponse;
import com.weldaza.fma.model.MBOTab;
import com.weldaza.fma.request.SoapRequest;
import com.weldaza.fma.request.soap.endpoints.EnrollmentsRequest;
import com.weldaza.fma.request.soap.endpoints.body.params.EnrollmentsParams;
import com.weldaza.fma.views.fragments.schedule.EnrollmentAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class EnrollmentsResponseLoader extends AbstractLoader<GetEnrollmentsResponse> {
    public EnrollmentsResponseLoader(Context context, MBOTab tab) {
        super(context, tab);
    }

    @Override
    protected String getErrorMessage(Exception ex) {
        return ex.getMessage();
    }

    @Override
    public void reload() {
        // The base only creates the request and it is sent here, so setSelectedDate must be called
        // before reload to choose the date.
        super.reload();

        ((SoapRequest) getTask()).enqueue();
    }

    @Override
    protected RecyclerView.Adapter<? extends RecyclerView.ViewHolder> buildAdapter(GetEnrollmentsResponse response) {
        ArrayList items = (ArrayList) response.getEnrollments();
        // Sorts the list returned by getEnrollments with the comparator GetEnrollmentsResponse
        // supplies.
        Collections.sort(items, GetEnrollmentsResponse.getClassScheduleByDate());
        @SuppressWarnings({"rawtypes", "unchecked"})
        RecyclerView.Adapter adapter = getAdapter();

        // The first load creates an empty adapter; later loads clear and refill the one kept by
        // the base, so the same instance is returned each time.
        if (adapter == null) {
            adapter = new EnrollmentAdapter(getContext(), new ArrayList<>());
        }
        EnrollmentAdapter enrollmentAdapter = (EnrollmentAdapter) adapter;
        enrollmentAdapter.clear();
        enrollmentAdapter.addAll(items);

        return adapter;
    }

    @Override
    protected SoapRequest<EnrollmentsParams, GetEnrollmentsResponse> createTask() {
        return new EnrollmentsRequest(selectedDate, getTab().getProgramIDs(), this, this);
    }
}
