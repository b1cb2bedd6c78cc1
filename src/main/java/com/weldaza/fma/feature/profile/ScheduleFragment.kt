package com.weldaza.fma.feature.profile

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.weldaza.willowlondon.R

/** The profile's visits tab: the member's upcoming and previous visits. */
class ScheduleFragment : BmaFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile_list, container, false)

    companion object {
        private const val ARG_DATES_URI = "datesUri"

        fun newInstance(datesUri: Uri?): ScheduleFragment =
            ScheduleFragment().apply { arguments = bundleOf(ARG_DATES_URI to datesUri) }
    }
}
