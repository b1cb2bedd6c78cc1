package com.weldaza.fma.views.fragments;

import com.weldaza.fma.views.fragments.schedule.presenter.SessionTypesLoader;

/**
 * The appointments tab of the schedule: the kinds of appointment the studio offers.
 */
public class AppointmentsFragment extends ScheduleMainAbstractFragment<SessionTypesLoader> {
    @Override
    protected void startLoad() {
        setPresenter(new SessionTypesLoader(getActivity(), getSession(), tab));
    }

    @Override
    public void onClassSelected(Object item) {
        // The Book tab's directions have no appointment destination: the appointment screens come with their own job.
    }
}
