/*
 * Loads the promotions of one group and shows them as swipeable pages. onViewCreated reads the
 * group from the navigation arguments, titles the toolbar with the group's name, shows a progress
 * dialog and enqueues a PromosRequest. On success the pager gets a PromoPages adapter with one
 * PromosFragment per promo; on error the progress is dismissed and the error is shown. The request
 * is kept in a field so onDestroyView can cancel it.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.weldaza.fma.j.a.navigation.setupWithNavControllerTopDestinations
import com.weldaza.fma.model.Promo
import com.weldaza.fma.network.requests.PromosRequest
import com.weldaza.willowlondon.R

/**
 * "What's hot": the promotions of the group the More tab opened (its argument PromosFragment.ARG_PROMOS_GROUP),
 * loaded from the studio, one page each.
 */
class PromosPagerFragment : BaseFragment() {

    private var request: PromosRequest? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_promos_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val group = PromosPagerFragmentArgs.fromBundle(requireArguments()).PromosFragmentARGPROMOSGROUP
        val toolbar = ViewCompat.requireViewById<Toolbar>(view, R.id.appToolbar)
        toolbar.setupWithNavControllerTopDestinations(findNavController())
        toolbar.title = group.name
        val pager = ViewCompat.requireViewById<ViewPager2>(view, R.id.promos_pager)

        dialogHelper.showProgressDialog()
        // A group without an id is requested with id 0.
        request = PromosRequest(getFMAApplication().credentialsManager.gymId, group.id ?: 0, { promos ->
            dialogHelper.dismissProgressDialog()
            pager.adapter = PromoPages(this, promos)
        }, { error ->
            dialogHelper.dismissProgressDialog()
            dialogHelper.showErrorDialog(error)
        }).also { it.enqueue() }
    }

    override fun onDestroyView() {
        // The pending request is cancelled along with the view, and the progress dialog is
        // dismissed in case the load had not finished.
        request?.cancel()
        dialogHelper.dismissProgressDialog()
        super.onDestroyView()
    }

    /**
     * FragmentStateAdapter is built on this fragment, so the pages live in its child fragment
     * manager; the promo list is fixed when the adapter is made.
     */
    private class PromoPages(fragment: Fragment, private val promos: List<Promo>) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = promos.size

        override fun createFragment(position: Int): Fragment = PromosFragment.newInstance(promos[position])
    }
}
