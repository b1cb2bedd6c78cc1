package com.weldaza.fma.views.fragments;

import androidx.navigation.fragment.FragmentKt;

import com.galrelor.domain.ClassTypeObject;
import com.weldaza.fma.feature.book.NavigationBookFragmentDirections;
import com.weldaza.fma.views.fragments.schedule.presenter.EnrollmentLoader;

/**
 * The enrollments tab listed day by day: each session of the studio's enrollments from the chosen day on, as classes
 * are listed; tapping one opens its detail.
 */
public class SingleDayEnrollmentsFragment extends ScheduleMainAbstractFragment<EnrollmentLoader> {
    @Override
    protected void startLoad() {
        setPresenter(new EnrollmentLoader(getActivity(), getSession(), tab));
    }

    @Override
    public void onClassSelected(Object item) {
        ClassTypeObject session = (ClassTypeObject) item;
        FragmentKt.findNavController(this).navigate(NavigationBookFragmentDirections.Companion.actionToClassDetail(
                session.getId(), session.getLocation().getSiteId(), true));
    }
}
