package com.weldaza.fma.feature.profile

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weldaza.fma.binding.FragmentDatePickerBinding
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * The profile editor's date picker (the birthday): a day between the arguments' bounds, starting on their initial day;
 * OK answers the editor with the day picked (its start in UTC, in epoch seconds) under the argument's key.
 */
class DatePickerDialogFragment : DialogFragment() {

    private val args by navArgs<DatePickerDialogFragmentArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = FragmentDatePickerBinding.inflate(layoutInflater)
        val initial = Instant.ofEpochSecond(args.initialDateEpochSeconds).atOffset(ZoneOffset.UTC).toLocalDate()
        binding.datePicker.minDate = args.minDateEpochSeconds * 1000
        binding.datePicker.maxDate = args.maxDateEpochSeconds * 1000
        binding.datePicker.updateDate(initial.year, initial.monthValue - 1, initial.dayOfMonth)
        return MaterialAlertDialogBuilder(requireContext()).setView(binding.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val picked = LocalDate.of(binding.datePicker.year, binding.datePicker.month + 1, binding.datePicker.dayOfMonth)
                setFragmentResult(args.selectedDateKey, bundleOf(args.selectedDateKey to picked.atStartOfDay(ZoneOffset.UTC).toEpochSecond()))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
