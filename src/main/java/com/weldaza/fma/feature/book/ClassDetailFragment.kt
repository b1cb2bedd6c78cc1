package com.weldaza.fma.feature.book

import android.Manifest
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.book.classdetail.ClassDetailViewModel2
import com.weldaza.willowlondon.R
import com.galrelor.gatekeeper.GateKeeper
import com.galrelor.gatekeeper.PermissionResult
import com.galrelor.gatekeeper.PermissionStatus
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ClassDetailFragment : Fragment() {

    class ScopeOwner(private val fragment: Fragment) : () -> ViewModelOwner {
        override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
    }

    class ViewModelCreator(private val fragment: Fragment, private val qualifier: Qualifier?, private val state: Function0<Bundle>?, private val owner: Function0<ViewModelOwner>, private val parameters: Function0<DefinitionParameters>?) : () -> ViewModel {
        override fun invoke(): ViewModel = fragment.getViewModel(qualifier, state, owner, ClassDetailViewModel2::class, parameters)
    }

    class PermissionObserver<T>(private val permissions: Array<String>, private val fragment: ClassDetailFragment) : Observer<T> {
        override fun onChanged(t: T) {
            val permissionEvent = t as PermissionResult
            if (permissions.contains(permissionEvent.permission)) {
                when (val status = permissionEvent.status) {
                    is PermissionStatus.Granted -> {
                        // Write access alone is not enough; read access is requested next.
                        if (status.permission == Manifest.permission.WRITE_CALENDAR) {
                            GateKeeper.requestPermission(fragment, Manifest.permission.READ_CALENDAR to fragment.getString(R.string.permissions_request_calendar, fragment.getString(R.string.app_name)))
                        } else { fragment.viewModel.calendarSync.loadCalendars {  if (it.size != 1) fragment.showSessionPicker(it) else fragment.addToCalendar(it.first().calendarId) } }
                    }
                    is PermissionStatus.Denied -> { fragment.requestCalendarPermission() }
                }
            }
        }
    }

}
