/*
 * Loads enrollments for a schedule tab and shows them as a class list under day titles. createTask
 * builds the search request. It starts at the selected date, or on later loads at the start of the
 * last item already in the adapter. buildAdapter filters and sorts the response, then appends it
 * to a reused adapter. The firstLoad flag links these steps: setSelectedDate sets it, createTask
 * reads it to pick the start, and buildAdapter clears the adapter once and resets the flag.
 */
package com.weldaza.fma.views.fragments.schedule.presenter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.model.MBOTab;
import com.weldaza.fma.views.fragments.schedule.ClassListAdapter;
import com.galrelor.android.util.api.request.CancellableTask;
import com.galrelor.domain.ClassTypeObject;
import com.galrelor.domain.Enrollment;
import com.galrelor.domain.comparator.ClassObjectOrderHelper;

import app.api.service.ApiClient;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class EnrollmentLoader extends AbstractLoader<Enrollment[]> {
    private AppPreferences session;
    /**
     * Header format: full weekday name, a slash, the month name and a two-digit day in the device
     * locale, upper-cased when used.
     */
    private DateFormat dayFormat = new SimpleDateFormat("EEEE / MMMM dd", Locale.getDefault());
    /**
     * True until the first response for the current selected date is built; it decides the search
     * start and whether old rows are cleared.
     */
    private boolean firstLoad = true;

    public EnrollmentLoader(Context context, AppPreferences session, MBOTab tab) {
        super(context, tab);
        this.session = session;
    }

    @Override
    protected CancellableTask<Enrollment[]> createTask() {
        // The selected date is the start on the first load, or when there is no adapter or no last
        // item yet.
        Calendar fromCal = Calendar.getInstance();
        fromCal.setTime(selectedDate);
        @SuppressWarnings({"rawtypes", "unchecked"})
        ClassListAdapter adapter = (ClassListAdapter) getAdapter();
        // On later loads the search resumes at the last shown item's start time, so the new rows
        // continue after the existing ones.
        if (adapter != null && !firstLoad) {
            ClassTypeObject anyItem = adapter.getLastItem();
            if (anyItem != null) {
                fromCal.setTime(anyItem.getStartDate());
            }
        }

        // The location's auth scope is sent as the partner argument.
        String privatePartner = session.getLocationInfoOrEmpty().getAuthScope();
        int siteId = 0;
        try {
            siteId = Integer.parseInt(session.getLocationInfoOrEmpty().getAuthScope());
        } catch (NumberFormatException ignored) {}
        // The tab holds program IDs as a comma-separated string; an entry that does not parse as
        // an integer stays null in the array.
        String[] programIDsString = getTab().getProgramIDs().split(",");
        Integer[] programIDs = new Integer[programIDsString.length];
        for (int i=0; i<programIDsString.length; i++) {
            try {
                programIDs[i] = Integer.parseInt(programIDsString[i]);
            } catch (NumberFormatException ignored) {}
        }
        // The loader itself is passed for both trailing arguments of the request.
        return (CancellableTask<Enrollment[]>) ApiClient.getInstance().getEnrollmentService().searchEnrollments(privatePartner, null, fromCal, null, null, null, programIDs, null, this, this);
    }

    public boolean allowsRefresh() {
        return false;
    }

    @Override
    protected String getErrorMessage(Exception ex) {
        return ex.getMessage();
    }

    @Override
    public void setContext(Context context) {
        // The session is fetched again for the new context rather than kept from the constructor.
        super.setContext(context);
        session = AppPreferences.getInstance(context);
    }

    @Override
    public void setSelectedDate(Date date) {
        super.setSelectedDate(date);
        // After a date change, the next request starts at the new date and the next build clears
        // the old rows.
        firstLoad = true;
    }

    @Override
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> buildAdapter(Enrollment[] response) {
        /* Pre-filter Cancelled classes as per Settings */
        boolean hideCanceledClasses = session.getLocationInfo() != null
                && session.getLocationInfo().getSettings() != null
                && Boolean.TRUE.equals(session.getLocationInfo().getSettings().getHideCanceledClasses());

        // Cancelled classes are dropped only when the location settings exist and
        // hideCanceledClasses is explicitly true; a missing setting keeps them.
        List<ClassTypeObject> classes = new ArrayList<>();

        for (ClassTypeObject t : response) {
            boolean useIt = true;
            boolean isCanceled = t.isCancelled();
            if (isCanceled && hideCanceledClasses) {
                useIt = false;
            }
            if (useIt) classes.add(t);
        }

        // The day-title count below depends on sorting, because it reads the last class in this
        // order.
        Collections.sort(classes, ClassObjectOrderHelper.getClassDateTimeComparator());

        // Substitutes are marked in red only when the MBO settings flag is explicitly true.
        Boolean subsInRed = session.getMboSettings() != null
                && Boolean.TRUE.equals(session.getMboSettings().getSubsInRed());

        GymSettings gymSettings = session.getLocationInfo() != null
                ? session.getLocationInfo().getSettings() : null;
        @SuppressWarnings({"rawtypes", "unchecked"})
        ClassListAdapter adapter = (ClassListAdapter) getAdapter();
        // The adapter is created once and reused across loads; a reused adapter gets fresh gym
        // settings but keeps the subsInRed value it was built with.
        if (adapter == null) {
            adapter = new ClassListAdapter(getContext(), new ArrayList<>(), gymSettings, subsInRed);
        } else {
            adapter.setGymSettings(gymSettings);
        }

        // Only the first response after a date change clears the adapter, so later pages append.
        if (firstLoad) {
            adapter.clear();
            firstLoad = false;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(selectedDate);
        // Day titles run from the selected date up to the last class
        int nbExistingDays = 1;
        // With fewer than two classes there is one title. Otherwise the count is the whole days
        // from the selected date to the last class start, truncated, plus one: selected 09:00 and
        // last class two days later at 18:00 gives 57 hours, so 2 days and 3 titles.
        if (classes.size() > 0) {
            ClassTypeObject oldLast = classes.get(classes.size()-1);
            if (classes.size() > 1) {
                Calendar lastCal = Calendar.getInstance();
                lastCal.setTime(oldLast.getStartDate());
                long diff = lastCal.getTimeInMillis() - cal.getTimeInMillis();
                nbExistingDays = (int) TimeUnit.MILLISECONDS.toDays(diff) + 1;
            }
        }
        String[] dayTitles = new String[nbExistingDays];
        // Title i is the selected date moved forward i calendar days.
        for (int index=0; index<nbExistingDays; index++) {
            String day = dayFormat.format(cal.getTime()).toUpperCase();
            dayTitles[index] = day;
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }
        adapter.setDayTitles(dayTitles);
        adapter.addClasses(classes, true);
       return adapter;
    }
}
