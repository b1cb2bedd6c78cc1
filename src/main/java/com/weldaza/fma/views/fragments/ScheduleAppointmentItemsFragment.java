/*
 * Lists the bookable appointment times of one session type and opens the detail of the one tapped.
 * onCreateView sets up the toolbar and list and calls load. load chains two requests over the same
 * time window, bookable items and then active session times, and hands both replies to onLoaded.
 * onLoaded splits the bookable blocks into appointments, keeps those that start after now in
 * items, and shows one text row per item, so a row's position is also its index in items. Either
 * request failing goes to onLoadError.
 */
package com.weldaza.fma.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.android.volley.VolleyError;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.model.GetActiveSessionTimesResponse;
import com.weldaza.fma.model.GetBookableItemsResponse;
import com.weldaza.fma.model.LocationMBOSettings;
import com.weldaza.fma.model.ScheduleItem;
import com.weldaza.fma.model.SessionType;
import com.weldaza.fma.model.helpers.ScheduleItemHelper;
import com.weldaza.fma.request.soap.schedule.ActiveSessionTimesRequest;
import com.weldaza.fma.request.soap.schedule.GetBookableItemsRequest;
import com.weldaza.willowlondon.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * An appointment type's free appointments, from today for the studio's days ahead: the staff's bookable times split
 * into appointments at the session type's active times; tapping one opens its detail to book it.
 */
public class ScheduleAppointmentItemsFragment extends BaseFragment {
    private SessionType sessionType;
    private final List<ScheduleItem> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointment_items, container, false);
        Toolbar toolbar = view.findViewById(R.id.appToolbar);
        NavController controller = FragmentKt.findNavController(this);
        NavigationUI.setupWithNavController(toolbar, controller, new AppBarConfiguration.Builder(controller.getGraph()).build());
        // sessionType must be set before load runs, because both requests use its id; the argument
        // is required, since a missing one makes getName throw.
        sessionType = (SessionType) requireArguments().getSerializable("sessionType");
        toolbar.setTitle(sessionType.getName());
        ListView list = view.findViewById(android.R.id.list);
        emptyView = view.findViewById(android.R.id.empty);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> openItem(items.get(position)));
        load();
        return view;
    }

    private void load() {
        GymSettings settings = AppPreferences.getInstance(requireContext()).getMembership();
        // The window length comes from the membership settings and falls back to 7 days when the
        // settings or the value are missing. For example, with 14 a load covers the span from now
        // to the same clock time 14 days later.
        int daysAhead = settings != null && settings.getAppointmentsDaysAhead() != null ? settings.getAppointmentsDaysAhead() : 7;
        Calendar calendar = Calendar.getInstance();
        Date start = calendar.getTime();
        calendar.add(Calendar.DAY_OF_YEAR, daysAhead);
        Date end = calendar.getTime();
        getDialogHelper().showProgressDialog();
        // The session-times request is sent only after the bookable items arrive, so both replies
        // are at hand in onLoaded; if the first request fails, the second is never sent.
        new GetBookableItemsRequest(sessionType.getId(), start, end, this::onLoadError,
                bookable -> new ActiveSessionTimesRequest(sessionType.getId(), start, end, this::onLoadError,
                        times -> onLoaded(bookable, times)).enqueue()).enqueue();
    }

    private void onLoadError(VolleyError error) {
        // A reply can arrive after the fragment has been detached; in that case no dialog is
        // touched.
        if (isAdded()) {
            getDialogHelper().dismissProgressDialog();
            getDialogHelper().showNetworkErrorDialog();
        }
    }

    private void onLoaded(GetBookableItemsResponse bookable, GetActiveSessionTimesResponse times) {
        if (!isAdded()) {
            return;
        }
        getDialogHelper().dismissProgressDialog();
        List<ScheduleItem> blocks = bookable.getScheduleItems() != null ? bookable.getScheduleItems() : new ArrayList<>();
        Date now = new Date();
        items.clear();
        LocationMBOSettings mboSettings = AppPreferences.getInstance(requireContext()).getMboSettings();
        // Only an explicit true in the studio settings turns this on; missing settings or a null
        // value count as false.
        boolean startByBookTime = mboSettings != null && Boolean.TRUE.equals(mboSettings.getApptStartByBookTime());
        for (ScheduleItem item : ScheduleItemHelper.splitByTimeLength(blocks, times.getTimes(), startByBookTime)) {
            // Appointments with no start or with a start already past are dropped; for example, a
            // 9:00 slot loaded at 9:10 is not listed.
            if (item.getStartDateTime() != null && item.getStartDateTime().after(now)) {
                items.add(item);
            }
        }
        DateFormat dayFormat = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        List<String> rows = new ArrayList<>();
        for (ScheduleItem item : items) {
            // Each row shows the weekday, the day of the month and the abbreviated month, then the
            // locale's short time, then " - " and the staff name when there is one.
            rows.add(dayFormat.format(item.getStartDateTime()) + " " + timeFormat.format(item.getStartDateTime())
                    + (item.getStaff() != null ? " - " + item.getStaff().getName() : ""));
        }
        adapter.clear();
        adapter.addAll(rows);
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openItem(ScheduleItem item) {
        // A missing location or site id is passed on as site 0.
        long siteId = item.getLocation() != null && item.getLocation().getSiteId() != null ? item.getLocation().getSiteId() : 0;
        FragmentKt.findNavController(this).navigate(
                ScheduleAppointmentItemsFragmentDirections.Companion.actionToScheduleAppointmentDetail(0, siteId, item));
    }
}
