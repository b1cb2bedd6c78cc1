package com.weldaza.fma.views.fragments;

import android.os.Bundle;

import androidx.navigation.fragment.FragmentKt;

import com.weldaza.fma.model.SessionType;
import com.weldaza.fma.views.fragments.schedule.presenter.SessionTypesLoader;
import com.weldaza.willowlondon.R;

/**
 * The appointments tab of the schedule: the kinds of appointment the studio offers; tapping one lists its free
 * appointments.
 */
public class AppointmentsFragment extends ScheduleMainAbstractFragment<SessionTypesLoader> {
    @Override
    protected void startLoad() {
        setPresenter(new SessionTypesLoader(getActivity(), getSession(), tab));
    }

    @Override
    public void onClassSelected(Object item) {
        Bundle args = new Bundle();
        args.putSerializable("sessionType", (SessionType) item);
        FragmentKt.findNavController(this).navigate(R.id.action_navigationBook_to_scheduleAppointmentItemsFragment, args);
    }
}
