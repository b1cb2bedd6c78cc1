package com.weldaza.fma.feature.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialogFragment
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import com.weldaza.willowlondon.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The profile's passes tab: the member's active passes (what is left of each, when it expires), then their inactive
 * ones; with no active pass it says so, and offers buying one where the studio takes card payments.
 */
class PassesFragment : BmaFragment() {

    private val viewModel: PassesListViewModel by viewModel()
    // The adapter holds its listener weakly: the fragment keeps it.
    private val buyListener: ProfileAction.() -> Unit = {
        startActivity(Intent(Intent.ACTION_VIEW, viewModel.deepLink))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.requireViewById<RecyclerView>(R.id.profileList)
        list.layoutManager = LinearLayoutManager(requireContext())
        viewModel.viewConfig.observe(viewLifecycleOwner, Observer { config ->
            viewModel.passes.observe(viewLifecycleOwner, Observer { result ->
                when (result) {
                    is ApiResult.Success -> list.adapter =
                        PassesListAdapter(config.showBuyButton, requireContext(), result.value).also { it.setListener(buyListener) }
                    is ApiResult.Failure -> NetworkErrorDialogFragment().show(childFragmentManager, null)
                }
            })
        })
        viewModel.fetchViewConfig()
        viewModel.fetchPasses()
    }

    companion object {
        fun newInstance(): PassesFragment = PassesFragment()
    }
}
