/*
 * Base for schedule list screens that keeps a selected date and hands it to a loader of type T. A
 * subclass supplies the loader by calling setPresenter from startLoad, and the list adapter,
 * listener and context are attached in onResume and detached in onPause. Refreshes, date-picker
 * choices and resumes all go through loadSchedule, which sets the date and reloads, and the loader
 * reports back through onLoadSuccess or onLoadError. The tab with its program IDs and the selected
 * date survive recreation through saved state.
 */
package com.weldaza.fma.views.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.core.data.remote.model.Contact;
import com.weldaza.fma.model.MBOTab;
import com.weldaza.fma.util.CalendarUtils;
import com.weldaza.fma.views.fragments.schedule.BaseListAdapter;
import com.weldaza.fma.views.fragments.schedule.listener.LoadListener;
import com.weldaza.fma.views.fragments.schedule.presenter.AbstractLoader;
import com.weldaza.fma.views.widgets.calendarview.CalendarDialog;
import com.weldaza.fma.views.widgets.calendarview.CalendarView;
import com.weldaza.willowlondon.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public abstract class ScheduleMainAbstractFragment<T extends AbstractLoader<?>> extends BookingBaseFragment
        implements LoadListener, BaseListAdapter.ItemClickListener {
    /**
     * Restored from saved state in onCreate; onCreateView overwrites its program IDs whenever
     * arguments exist.
     */
    protected MBOTab tab;
    private T presenter;
    private AppPreferences session;
    private Calendar calendar;
    private CalendarDialog datePicker;
    /**
     * Kept as one instance so the same listener is passed to the single date picker dialog.
     */
    private CalendarDialog.OnDateChangedListener dateListener =
            this::onDateChanged;

    /**
     * Months are zero-based, as in GregorianCalendar, so monthOfYear 0 is January. The resulting
     * date is at midnight local time.
     */
    private void selectDate(int dayOfMonth, int monthOfYear, int year) {
        setDate(new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime());
    }

    private void onDateChanged(CalendarView view, int year, int month, int dayOfMonth) {
        selectDate(dayOfMonth, month, year);
    }

    /**
     * A subclass must create its loader here and pass it to setPresenter. onCreateView calls it
     * only when no presenter exists yet.
     */
    protected abstract void startLoad();

    protected void refreshSchedule() {
        loadSchedule(null);
    }

    /**
     * The blocking progress dialog is shown only when nothing has loaded and no load is running,
     * so later reloads do not block the screen. A null date keeps the loader's current date.
     */
    protected void loadSchedule(Date date) {
        if (!hasDataLoaded() && !isLoading()) {
            getDialogHelper().showProgressDialog();
        }
        if (date != null) {
            presenter.setSelectedDate(date);
        }
        presenter.reload();
    }

    public T getPresenter() {
        return presenter;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public AppPreferences getSession() {
        return session;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The date defaults to now, and the saved time replaces it after recreation. If the key is
        // missing, the default is the current time.
        calendar = Calendar.getInstance();
        if (savedInstanceState != null) {
            calendar.setTimeInMillis(savedInstanceState.getLong("ScheduleMainAbstract.SAVED_CALENDAR_DATE", calendar.getTimeInMillis()));
            MBOTab savedTab = (MBOTab) savedInstanceState.getSerializable("ScheduleMainAbstract.SAVED_MBO_TAB");
            if (savedTab != null) {
                tab = savedTab;
            }
        }

        session = getFMAApplication().getCredentialsManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        View view = inflater.inflate(getLayoutResId(), container, false);
        // The activity title comes from the location's contact info, and nothing changes when that
        // info is missing.
        Contact contact = session != null && session.getLocationInfo() != null ? session.getLocationInfo().getContactInfo() : null;
        if (contact != null && getActivity() != null) {
            getActivity().setTitle(contact.getTitle());
        }

        Bundle args = getArguments();
        if (args != null) {
            // A tab is created only when arguments exist, so without arguments it stays null or
            // keeps its restored value.
            if (tab == null) {
                tab = new MBOTab();
            }

            tab.setProgramIDs(args.getString("ScheduleMainAbstract.ARG_PROGRAM_IDS"));
        }

        // A presenter kept from an earlier view is reused and only given the current tab, instead
        // of being created again.
        if (presenter == null) {
            startLoad();
        } else {
            presenter.setTab(tab);
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.dateSelector) {
            createDatePicker().show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires a presenter set by startLoad. Removing the listener and context stops callbacks
     * while paused, and onResume attaches them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.cancel();
        getDialogHelper().dismissProgressDialog();
        getPresenter().setListener(null);
        getPresenter().setContext(null);
    }

    @Override
    public void onRefresh() {
        // A refresh reloads the date that is currently selected.
        loadSchedule(calendar.getTime());
    }

    @Override
    public boolean onQueryChange(String newText) {
        // Returning false means queries are never handled here.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        T presenter = getPresenter();
        if (presenter != null) {
            presenter.setListener(this);
            presenter.setContext(getActivity());

            RecyclerView.Adapter<?> adapter = getAdapter();
            if (adapter != null) {
                presenter.setAdapter(adapter);
            }
        }

        // needsReload comes from the base class; when it is true, the selected date is loaded
        // again.
        if (needsReload()) {
            loadSchedule(calendar.getTime());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("ScheduleMainAbstract.SAVED_MBO_TAB", tab);
        outState.putLong("ScheduleMainAbstract.SAVED_CALENDAR_DATE", calendar.getTimeInMillis());

        super.onSaveInstanceState(outState);
    }

    /**
     * The dialog is built once from the current selection and reused afterwards, with its date
     * updated to the selection each time it opens.
     */
    protected Dialog createDatePicker() {
        if (datePicker == null) {
            GregorianCalendar cal = new GregorianCalendar();
            cal.setTime(calendar.getTime());
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            datePicker = new CalendarDialog(getActivity(), dateListener, year, month, day);
        } else {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            datePicker.updateDate(year, month, day);
        }

        return datePicker;
    }

    /**
     * Stores the chosen date as the selection and reloads the schedule for it.
     */
    protected void setDate(Date date) {
        CalendarUtils.clearTime(calendar);
        calendar.setTime(date);
        loadSchedule(date);
    }

    /**
     * Attaches the listener and pushes the current selected date, so the first reload uses a
     * restored date. onCreate must have created the calendar first.
     */
    public void setPresenter(T presenter) {
        this.presenter = presenter;
        presenter.setListener(this);
        presenter.setSelectedDate(calendar.getTime());
    }

    @Override
    public void onLoadError(AbstractLoader<?> loader, String errorMessage) {
        hideLoading();
        getDialogHelper().dismissProgressDialog();
        getDialogHelper().showNetworkErrorDialog();
        setRefreshing(false);
        setEmptyViewVisible(false);
    }

    @Override
    public void onLoadSuccess(AbstractLoader<?> loader,
                              RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        clearErrorState();

        if (getAdapter() == null) {
            setListAdapter(adapter);
            ((BaseListAdapter<?, ?>)adapter).setItemClickListener(this);
        }

        hideLoading();
        getDialogHelper().dismissProgressDialog();
        setRefreshing(false);
        setEmptyViewVisible(false);
    }

    /**
     * Subclasses can override this to inflate a different layout.
     */
    protected int getLayoutResId() {
        return R.layout.fragment_schedule;
    }
}
