/*
 * Loads session types for the tab's program IDs through a SOAP request and shows them in a
 * SessionTypeAdapter. The number of description lines comes from the gym settings held in
 * AppPreferences. The adapter is created on the first response and cleared and refilled on later
 * ones.
 */
package com.weldaza.fma.views.fragments.schedule.presenter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.model.GetSessionTypesResponse;
import com.weldaza.fma.model.MBOTab;
import com.weldaza.fma.model.SessionType;
import com.weldaza.fma.request.SoapRequest;
import com.weldaza.fma.request.soap.endpoints.SessionTypesRequest;
import com.weldaza.fma.request.soap.endpoints.body.params.SessionTypesParams;
import com.weldaza.fma.views.fragments.schedule.SessionTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SessionTypesLoader extends AbstractLoader<GetSessionTypesResponse> {
    /**
     * Replaced whenever the context changes, so settings are read for the current context.
     */
    private AppPreferences session;

    public SessionTypesLoader(Context context, AppPreferences session, MBOTab tab) {
        super(context, tab);
        this.session = session;
    }

    @Override
    protected String getErrorMessage(Exception ex) {
        return ex.getMessage();
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);
        session = AppPreferences.getInstance(context);
    }

    @Override
    public void reload() {
        super.reload();
        //noinspection unchecked
        ((SoapRequest) getTask()).enqueue();

    }

    @Override
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> buildAdapter(GetSessionTypesResponse response) {
        List<SessionType> sessionTypes = response.getSessionTypes();
        // A null list in the response becomes an empty one, so the adapter is emptied instead of
        // failing.
        List<Object> items = sessionTypes != null ? new ArrayList<>(sessionTypes) : new ArrayList<>();

        GymSettings gymSettings = session.getLocationInfo() != null
                ? session.getLocationInfo().getSettings() : null;

        // Falls back to 0 when the location info, its settings or the line count is missing; for
        // example, settings present with a null count give 0.
        int numberOfDescriptionLines = gymSettings != null && gymSettings.getAppointmentsDescriptionLines() != null
                ? gymSettings.getAppointmentsDescriptionLines() : 0;

        @SuppressWarnings("unchecked")
        SessionTypeAdapter adapter = (SessionTypeAdapter) getAdapter();
        if (adapter == null) {
            // The line count is fixed here, so a later change to the setting does not reach the
            // reused adapter.
            adapter = new SessionTypeAdapter(getContext(), items, numberOfDescriptionLines);
        }
        adapter.clear();
        adapter.addAll(items);
        //noinspection unchecked
        return adapter;
    }

    @Override
    protected SoapRequest<SessionTypesParams, GetSessionTypesResponse> createTask() {
        return new SessionTypesRequest(getTab().getProgramIDs(), this, this);
    }


}
