/*
 * Adapts a task callback so that its result reaches the booking view's onTaskResult as a Boolean.
 */
package com.weldaza.fma.booking;

import com.galrelor.android.util.TaskCallback;
import com.galrelor.android.util.e_2;

public final class BooleanTaskCallback2 implements TaskCallback {
    public final BookingView presenter;

    public BooleanTaskCallback2(BookingView bookingView) {
        this.presenter = bookingView;
    }

    @Override
    public final void a(Object obj) {
        // A result that is not a Boolean throws ClassCastException here, while a null result
        // passes through as null.
        this.presenter.onTaskResult((Boolean) obj);
    }

    @Override
    public void b() {
        e_2.a(this);
    }
}
