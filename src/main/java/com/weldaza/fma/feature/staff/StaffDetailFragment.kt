/*
 * Shows one staff member's details. The view binds to StaffDetailViewModel, and onViewCreated asks
 * it for the staff matching the navigation arguments' staffId and siteId. Observers then keep the
 * toolbar title in step and repeat that same request when the empty view signals a refresh.
 */
package com.weldaza.fma.feature.staff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import com.weldaza.fma.binding.StaffDetailBinding
import com.weldaza.fma.j.a.navigation.withBackButton
import com.weldaza.fma.views.fragments.BaseFragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class StaffDetailFragment : BaseFragment() {

    private lateinit var binding: StaffDetailBinding

    private val navArgs by navArgs<StaffDetailArgs>()

    /**
     * Created on first use without locking; the Koin owner is this fragment itself, so the view
     * model is scoped to the fragment rather than its activity.
     */
    private val viewModel: StaffDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelOwner.from(this, this) }, StaffDetailViewModel::class, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = StaffDetailBinding.inflate(inflater)
        binding.staffDetail = viewModel
        // Lets the layout's LiveData bindings follow the view lifecycle, so they stop updating
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        val toolbar = binding.appToolbarData.appToolbar
        toolbar.setupWithNavController(findNavController())
        // The back-button callback finishes the hosting activity rather than navigating up.
        toolbar.withBackButton { activity?.finish() }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadStaff(navArgs.staffId, navArgs.siteId)
        viewModel.staffTitle.observe(viewLifecycleOwner, Observer { binding.appToolbarData.appToolbar.title = it })
        viewModel.emptyViewModel.refreshEvents.observe(viewLifecycleOwner, Observer {
            // Only a true refresh event reloads, and it reuses the same ids.
            if (it) viewModel.loadStaff(navArgs.staffId, navArgs.siteId)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
