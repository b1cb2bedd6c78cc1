/*
 * Turns the posted staff role and class settings into display values for a class's staff line:
 * photo, name, a highlight flag with its text style, and a one-shot notice event. Inputs arrive
 * through setSettings and setBookingState. Each value mapped from bookingState recomputes when a
 * new role arrives, and canSubstitute combines both inputs.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.weldaza.fma.asyncsupport.SingleEventLiveData
import com.weldaza.fma.model2.StaffRole
import com.weldaza.fma.domain.model.extensions.fullName
import com.weldaza.fma.feature.book.settings.ClassSettings
import com.weldaza.willowlondon.R

class BookingViewModel : ViewModel() {

    private val bookingStateSource = MutableLiveData<StaffRole>()
    val bookingState: LiveData<StaffRole> = bookingStateSource

    /**
     * Photo address of the staff of a named or substitute state, empty otherwise.
     */
    val imageUrl = Transformations.map(bookingState) {
        fun StaffRole.imageUrlOf(): String =
            when (this) {
                is StaffRole.Named -> this.staff.imageUrl
                is StaffRole.Substitute -> this.staff.imageUrl
                else -> ""
            }
        it.imageUrlOf()
    }

    /**
     * Full name of the staff of a named or substitute state, empty otherwise.
     */
    val subtitle = Transformations.map(bookingState) {
        fun StaffRole.subtitleOf(): String =
            when (this) {
                is StaffRole.Named -> this.staff.fullName
                is StaffRole.Substitute -> this.staff.fullName
                else -> ""
            }
        it.subtitleOf()
    }

    private val settingsSource = MutableLiveData<ClassSettings>()

    /**
     * true if [ClassSettings.showSubstituteInRed] is enabled and the staff is a substitute.
     */
    val canSubstitute = MediatorLiveData<Boolean>().apply {
        // Both flags start false and are shared by the two sources, so the result stays false
        // until the option is on and the role is Substitute; each source updates only its own flag
        // and then recomputes.
        var isSettingEnabled = false
        var isSubstituteStaff = false
        val substituteCondition = { isSettingEnabled && isSubstituteStaff }
        addSource(settingsSource) {
            isSettingEnabled = it.showSubstituteInRed
            this.value = substituteCondition()
        }
        addSource(bookingState) {
            isSubstituteStaff = it is StaffRole.Substitute
            this.value = substituteCondition()
        }
    }

    /**
     * Example: showSubstituteInRed on with a Substitute role gives true and picks the
     * brand-secondary style; any other mix picks the primary style.
     */
    val themeStyle: LiveData<Int> = Transformations.map(canSubstitute) {
        if (it) R.style.Aurora_Body_BrandSecondary else R.style.Aurora_Body_Primary
    }

    private val substituteNoticeSource = SingleEventLiveData<Boolean>()
    val showSubstitute: LiveData<Boolean> = substituteNoticeSource

    fun setSettings(entity: ClassSettings) {
        settingsSource.postValue(entity)
    }

    /**
     * postValue delivers on the main thread later, so bookingState.value can still hold the
     * previous role right after this call, which updateSubstituteNotice reads.
     */
    fun setBookingState(entity: StaffRole) {
        bookingStateSource.postValue(entity)
    }

    fun updateSubstituteNotice() {
        // Posts nothing when no role is set yet or the role is neither Named nor Substitute; a
        // blank bio also posts nothing, and false is never posted.
        val bookingValue = bookingState.value ?: return
        val address = when (bookingValue) {
            is StaffRole.Named -> bookingValue.staff.bio
            is StaffRole.Substitute -> bookingValue.staff.bio
            else -> null
        } ?: return
        if (!address.isBlank()) substituteNoticeSource.postValue(true)
    }
}
