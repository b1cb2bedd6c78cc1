/*
 * Shows one line naming what the member is about to book, filled from a class, an appointment's
 * session type or an enrollment's description. inflate must run before any initWith call. The
 * title is looked up among the inflated children each time, and the update is skipped while it is
 * absent.
 */
package com.weldaza.fma.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.galrelor.domain.ClassTypeObject
import com.weldaza.fma.model.Appointment
import com.weldaza.fma.model.ClassSchedule
import com.weldaza.willowlondon.R

/**
 * The head of the buy list when the member buys to book something: what they are booking.
 */
class BookAndBuyHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Looked up on each access, so it is null until inflate has added the layout.
     */
    private val title: TextView? get() = findViewById(R.id.book_and_buy_title)

    /** Adds the header's views, once. */
    fun inflate() {
        // Checks for existing children so repeated calls don't add the layout twice; a child added
        // some other way also stops it.
        if (childCount == 0) LayoutInflater.from(context).inflate(R.layout.view_book_and_buy_header, this, true)
    }

    fun initWithClass(classType: ClassTypeObject) = show(classType.name)

    fun initWithAppointment(appointment: Appointment) = show(appointment.sessionType?.name)

    fun initWithEnrollment(enrollment: ClassSchedule) = show(enrollment.classDescription?.name)

    private fun show(name: String?) {
        // A missing name is formatted as an empty string rather than the text "null".
        title?.text = context.getString(R.string.book_and_buy_header, name.orEmpty())
    }
}
