/*
 * Observes the view model's loading flag and categories result and fills either the list or the
 * empty/error layout from them. It starts the first fetch itself once its view exists. A click
 * checks sign-in through the view model, then launches the buy intent through a launcher
 * registered at construction. Only the RESULT_PURCHASED code brings the snackbar.
 */
package com.weldaza.fma.feature.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.buy.mapper.toLegacy
import com.weldaza.fma.feature.common.view.bindEmptyMessage
import com.weldaza.fma.feature.common.view.bindErrorMessage
import com.weldaza.fma.model2.SiteCategoryState
import com.weldaza.fma.util.ActivityIntents
import com.weldaza.fma.views.POSCheckoutActivity
import com.google.android.material.snackbar.Snackbar
import com.weldaza.willowlondon.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Buy tab: the studio's service categories, and its contracts as one more entry when it sells any. A category
 * opens its pricing options in [BuyActivity]; a signed-out member is sent to sign in first. A purchase made there is
 * confirmed on return.
 */
class CategoriesFragment : Fragment() {

    /**
     * The Koin view model is scoped to this fragment, so its state outlives view recreation while
     * the fragment lives.
     */
    private val viewModel: BuyViewModel by viewModel()
    /**
     * The adapter is created with the fragment, not the view, so a recreated RecyclerView gets the
     * same adapter back.
     */
    private val adapter = CategoryAdapter { onCategoryClicked(it) }
    /**
     * This is registered as a field initialiser because result launchers must be registered before
     * the fragment is started.
     */
    private val buy = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == POSCheckoutActivity.RESULT_PURCHASED) {
            Snackbar.make(requireView(), R.string.purchase_complete, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_categories, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if the layout lacks one of these ids, instead of returning null.
        val list = ViewCompat.requireViewById<RecyclerView>(view, R.id.categories)
        val swipe = ViewCompat.requireViewById<SwipeRefreshLayout>(view, R.id.swipe_container)
        val empty = ViewCompat.requireViewById<View>(view, R.id.emptyLayout)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Only pull-to-refresh passes forceRefresh = true. The first load and the retry below use
        // the default.
        swipe.setOnRefreshListener { viewModel.fetchCategories(forceRefresh = true) }

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // they are not added twice when it is recreated.
        viewModel.loading.observe(viewLifecycleOwner, Observer { swipe.isRefreshing = it })
        viewModel.categories.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is ApiResult.Success -> {
                    adapter.replaceItems(result.value)
                    // A successful but empty result shows the not-available message in place of
                    // the list.
                    empty.isVisible = result.value.isEmpty()
                    empty.bindEmptyMessage(getString(R.string.pricing_isnt_available), "", R.drawable.ic_not_available)
                }
                is ApiResult.Failure -> {
                    // Clearing the list keeps categories from an earlier success from showing
                    // behind the error.
                    adapter.replaceItems(emptyList())
                    empty.isVisible = true
                    // the failed load has ended: a new one starts from the cache, then the network
                    empty.bindErrorMessage(getString(R.string.sorry_pricing_didnt_load), "") { viewModel.fetchCategories() }
                }
            }
        })
        // This runs on each view creation, so coming back to this screen from the back stack
        // fetches again.
        viewModel.fetchCategories()
    }

    private fun onCategoryClicked(category: SiteCategoryState) {
        // A signed-out member is taken to the sign-in form and nothing is launched, so they must
        // tap the category again after signing in.
        if (!viewModel.isUserLoggedIn()) {
            findNavController().navigate(CategoriesFragmentDirections.actionToAuthentication(AuthenticationActivity.StartMode.LOGIN))
            return
        }
        // The category is converted to the legacy parcelable that the buy screens read under this
        // key.
        val arguments = Bundle().apply { putParcelable("POSServicesFragment.ARG_CATEGORY", category.toLegacy(requireContext())) }
        // The intent goes through the buy launcher so its result code reaches the callback above.
        buy.launch(ActivityIntents.createBuyIntent(requireContext(), arguments))
    }
}
