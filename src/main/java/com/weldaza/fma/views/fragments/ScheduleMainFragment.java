/*
 * Sets up the schedule screen's loader with the calendar reset to the current moment, and opens
 * the enrollment detail destination with the selected class schedule.
 */
package com.weldaza.fma.views.fragments;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.weldaza.fma.feature.book.NavigationBookFragmentDirections;
import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.views.fragments.schedule.presenter.EnrollmentsResponseLoader;

import java.util.Date;

public class ScheduleMainFragment extends ScheduleMainAbstractFragment<EnrollmentsResponseLoader> {
    @Override
    protected void startLoad() {
        // The calendar is set to now before the presenter is created.
        getCalendar().setTime(new Date());
        setPresenter(new EnrollmentsResponseLoader(getActivity(), tab));
    }

    @Override
    public void onClassSelected(Object item) {
        // Items must be ClassSchedule instances; any other type makes this cast throw
        // ClassCastException.
        ClassSchedule schedule = (ClassSchedule) item;
        NavController navController = FragmentKt.findNavController(this);
        // The generated navigation action carries the schedule along with a false flag.
        navController.navigate(
                NavigationBookFragmentDirections.Companion.actionToScheduleEnrollmentDetail(schedule, false));
    }
}
