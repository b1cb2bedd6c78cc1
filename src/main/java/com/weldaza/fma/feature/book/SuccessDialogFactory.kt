/*
 * Reads the booked class from its arguments, hands it to the view model and shows its name. The
 * add-to-calendar button asks the view model for calendars, adds the class to the first one,
 * toasts the outcome and dismisses. Use newInstance to create it, since onCreateDialog requires
 * that argument.
 */
package com.weldaza.fma.feature.book

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.binding.DialogBookingConfirmedBinding
import com.weldaza.fma.feature.book.dialog.BookedClassDialogArgument
import com.weldaza.willowlondon.R
import org.koin.androidx.viewmodel.ViewModelOwner

/** The booked dialog: the class the member has just booked, and adding it to their calendar. */
class SuccessDialogFactory : DialogFragment() {

    /**
     * The view model is created on first use in onCreateDialog. NONE skips locking, so it must
     * only be touched from the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE,
        BookFragmentViewModelProvider(this, null, null, { ViewModelOwner.from(this, this) }, null))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! throws if the dialog was created without newInstance's argument.
        val booked = requireArguments().getParcelable<BookedClassDialogArgument>(ARG_CLASS)!!
        // This runs on every onCreateDialog, including after recreation, so the view model always
        // holds the class from the arguments.
        viewModel.setBookedClass(booked)
        val binding = DialogBookingConfirmedBinding.inflate(layoutInflater)
        binding.classTitle.text = getString(R.string.booking_success, booked.className)
        binding.doneButton.setOnClickListener { dismiss() }
        binding.addToCalendarButton.setOnClickListener {
            // The application context is captured now, so the toast can still be shown when the
            // callback runs after the dialog has closed.
            val context = requireContext().applicationContext
            viewModel.getCalendars { calendars ->
                val calendar = calendars.firstOrNull() ?: return@getCalendars dismiss()
                viewModel.addToCalendar(calendar.calendarId) { result ->
                    val message = if (result is ApiResult.Success<*>) R.string.calendar_added_success else R.string.calendar_not_available
                    android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
                    dismiss()
                }
            }
        }
        return MaterialAlertDialogBuilder(requireContext()).setView(binding.root).create()
    }

    companion object {
        private const val ARG_CLASS = "SuccessDialogFactory.ARG_CLASS"

        fun newInstance(bookedClass: BookedClassDialogArgument): DialogFragment =
            SuccessDialogFactory().apply { arguments = bundleOf(ARG_CLASS to bookedClass) }
    }
}
