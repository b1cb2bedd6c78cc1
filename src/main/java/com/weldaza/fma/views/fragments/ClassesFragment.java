package com.weldaza.fma.views.fragments;

import androidx.navigation.fragment.FragmentKt;

import com.galrelor.domain.ClassTypeObject;
import com.weldaza.fma.feature.book.NavigationBookFragmentDirections;
import com.weldaza.fma.views.fragments.schedule.presenter.FavoriteClassLoader;

/**
 * The classes tab of the schedule: the studio's classes from the chosen day on; tapping one opens its detail.
 */
public class ClassesFragment extends ScheduleMainAbstractFragment<FavoriteClassLoader> {
    @Override
    protected void startLoad() {
        setPresenter(new FavoriteClassLoader(getActivity(), getSession(), tab));
    }

    @Override
    public void onClassSelected(Object item) {
        ClassTypeObject classObject = (ClassTypeObject) item;
        FragmentKt.findNavController(this).navigate(NavigationBookFragmentDirections.Companion.actionToClassDetail(
                classObject.getId(), classObject.getLocation().getSiteId(), false));
    }
}
