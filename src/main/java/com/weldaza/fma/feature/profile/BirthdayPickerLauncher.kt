/*
 * Opens the birthday picker after hiding the keyboard, seeding it with the date typed in the
 * birthday field, or with null when that field is blank.
 */
package com.weldaza.fma.feature.profile

import android.view.View
import com.weldaza.fma.binding.EditProfileBinding
import com.weldaza.fma.feature.common.view.hideSoftKeyboard
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

internal class BirthdayPickerLauncher(
    private val fragment: EditProfileFragment,
    private val binding: EditProfileBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        // hide soft keyboard
        view.hideSoftKeyboard()

        // get current date from input
        val offsetDateTimeValue = binding.birthdayInput.text?.takeIf {
            it.isNotEmpty() // omit empty input
        }?.let {
            // The parsed day is pinned to midnight at UTC offset zero, so only its date part
            // carries meaning.
            OffsetDateTime.of(
                LocalDate.from(fragment.dateFormat.parse(it)),
                LocalTime.MIDNIGHT,
                ZoneOffset.UTC
            )
        }

        fragment.showBirthdayPicker(offsetDateTimeValue)
    }

}
