/*
 * Loads classes for a schedule tab over a 180-day window and shows them as a class list under day
 * titles. createTask starts the window at the selected date on a first load, or at the start of
 * the adapter's last item on later loads. buildAdapter drops cancelled classes when settings ask
 * for it, sorts the rest and adds them to one reused adapter. setSelectedDate sets firstLoad and
 * buildAdapter clears it. Between those two steps, createTask reads it to choose the start and
 * buildAdapter uses it to empty the old rows once.
 */
package com.weldaza.fma.views.fragments.schedule.presenter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.model.MBOTab;
import com.weldaza.fma.views.fragments.schedule.ClassListAdapter;
import com.galrelor.android.util.api.request.CancellableTask;
import com.galrelor.domain.ClassTypeObject;
import com.galrelor.domain.FavoriteClass;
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

public class FavoriteClassLoader extends AbstractLoader<FavoriteClass[]> {
    private AppPreferences session;
    /**
     * Header format: full weekday name, a slash, the month name and a two-digit day in the device
     * locale, upper-cased before use.
     */
    private DateFormat dayFormat = new SimpleDateFormat("EEEE / MMMM dd", Locale.getDefault());
    /**
     * Set when the date changes and cleared after the first build; it selects the request start
     * and a one-time clear of the adapter.
     */
    private boolean firstLoad = true;

    public FavoriteClassLoader(Context context, AppPreferences session, MBOTab tab) {
        super(context, tab);
        this.session = session;
    }

    @Override
    protected CancellableTask<FavoriteClass[]> createTask() {
        // The request begins at the selected date unless a later load finds a last item in the
        // adapter.
        Calendar fromCal = Calendar.getInstance();
        fromCal.setTime(selectedDate);
        @SuppressWarnings({"rawtypes", "unchecked"})
        ClassListAdapter adapter = (ClassListAdapter) getAdapter();
        // After the first load, the window starts at the last shown class's start time so the next
        // results follow on.
        if (adapter != null && !firstLoad) {
            ClassTypeObject anyItem = adapter.getLastItem();
            if (anyItem != null) {
                fromCal.setTime(anyItem.getStartDate());
            }
        }

        String accessPartner = "";
        String siteId = "";

        // Both values start empty. When the location settings object is present, both take its
        // auth scope.
        EndpointSettings endpointSettings = session.getLocationInfoOrEmpty();
        if (endpointSettings != null) {
            accessPartner = endpointSettings.getAuthScope();
            siteId = endpointSettings.getAuthScope();
        }

        // With no tab, the ID string is empty.
        String programIDs = getTab() != null ? getTab().getProgramIDs() : "";

        // Stays null for a null or empty ID string; an entry that fails to parse is left as 0 in
        // the array.
        int[] programIdArray = null;
        if (programIDs != null && !programIDs.isEmpty()) {
            String[] programIDsArray = programIDs.split(",");
            programIdArray = new int[programIDsArray.length];
            for (int i = 0; i < programIDsArray.length; i++) {
                try {
                    programIdArray[i] = Integer.parseInt(programIDsArray[i]);
                } catch (NumberFormatException ignored) {}
            }
        }
        // The end is copied from the start and moved 180 days ahead. A start on 1 March ends on 28
        // August.
        Calendar toCal = Calendar.getInstance();
        toCal.setTime(fromCal.getTime());
        toCal.add(Calendar.DAY_OF_YEAR, 180);

        // The loader is passed for both trailing arguments of the search call.
        return (CancellableTask<FavoriteClass[]>) ApiClient.getInstance().getClassService().searchClasses(accessPartner, null, fromCal, toCal, null, null, null, this, this);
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
        super.setContext(context);
        // The session is looked up again for the new context instead of keeping the constructor's
        // instance.
        session = AppPreferences.getInstance(context);
    }

    @Override
    public void setSelectedDate(Date date) {
        super.setSelectedDate(date);
        // The next request starts from the new date and the next build removes the previous rows.
        firstLoad = true;
    }

    @Override
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> buildAdapter(FavoriteClass[] response) {
        /* Pre-filter Cancelled classes as per Settings */
        boolean hideCanceledClasses = session.getLocationInfo() != null
                && session.getLocationInfo().getSettings() != null
                && Boolean.TRUE.equals(session.getLocationInfo().getSettings().getHideCanceledClasses());

        // A class is kept unless it is cancelled and the location settings explicitly ask to hide
        // cancelled classes; missing settings keep everything.
        List<ClassTypeObject> classes = new ArrayList<>();

        for (ClassTypeObject t : response) {
            boolean useIt = true;
            boolean isCanceled = t.isCancelled();
            if (isCanceled && hideCanceledClasses) {
                useIt = false;
            }
            if (useIt) classes.add(t);
        }

        // Sorting by date and time makes the final element the one the day-title span is measured
        // to.
        Collections.sort(classes, ClassObjectOrderHelper.getClassDateTimeComparator());

        // Red substitutes need the MBO settings flag to be explicitly true; a missing settings
        // object gives false.
        @SuppressWarnings("unchecked")
        boolean subsInRed = session.getMboSettings() != null
                && Boolean.TRUE.equals(session.getMboSettings().getSubsInRed());

        GymSettings gymSettings = session.getLocationInfo() != null
                ? session.getLocationInfo().getSettings() : null;
        @SuppressWarnings({"rawtypes", "unchecked"})
        ClassListAdapter adapter = (ClassListAdapter) getAdapter();
        // The adapter is built on the first call with the current settings and reused afterwards;
        // later calls refresh only the gym settings.
        if (adapter == null) {
            adapter = new ClassListAdapter(getContext(), new ArrayList<>(), gymSettings, subsInRed);
        } else {
            adapter.setGymSettings(gymSettings);
        }

        // Clearing only on the first response for a date lets later pages add to the list.
        if (firstLoad) {
            adapter.clear();
            firstLoad = false;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(selectedDate);
        // Day titles run from the selected date up to the last class
        int nbExistingDays = 1;
        // One title is used unless there are at least two classes. Then the whole days from the
        // selected date to the last start, truncated, plus one set the count: 10:00 selected and a
        // last class one day later at 20:00 is 34 hours, 1 day, 2 titles.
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
        // Each step formats the current day and then advances the calendar one day.
        for (int index=0; index<nbExistingDays; index++) {
            String day = dayFormat.format(cal.getTime()).toUpperCase();
            dayTitles[index] = day;
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }
        adapter.setDayTitles(dayTitles);
        // New classes are added after the day titles for this span are set.
        adapter.addClasses(classes, true);
        //noinspection unchecked
        return adapter;
    }


}
