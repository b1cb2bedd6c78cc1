/*
 * Hosts the booking screen. It installs its own toolbar as the activity's action bar and gets a
 * Koin view model owned by this fragment. It fills a ViewPager2 with tabs loaded from that view
 * model, and a TabLayout shows their titles. Observers are bound to the view lifecycle, and the
 * action bar is cleared again when the view is destroyed.
 */
package com.weldaza.fma.feature.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.feature.book.mapping2.tabTitle
import com.weldaza.fma.feature.book.tabs.TabPagerAdapter
import com.weldaza.fma.util.DialogHelper
import com.weldaza.willowlondon.R
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * The Book tab: the studio's schedule tabs (classes, appointments, enrollments), each one's list in a pager; the
 * toolbar's date selector changes the day the shown list starts from.
 */
class BookFragment : Fragment() {

    /**
     * The view model is resolved on first access without synchronization. ViewModelCreator asks
     * Koin for a BookViewModel with no qualifier, no state and no parameters, owned through
     * ScopeOwner.
     */
    private val viewModel: BookViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelCreator(this, null, null, ScopeOwner(this), null).invoke() as BookViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked, so the schedule menu would not
        // appear on the toolbar.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_book, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(view.findViewById(R.id.appToolbar))
        val adapter = TabPagerAdapter(this)
        val pager = ViewCompat.requireViewById<ViewPager2>(view, R.id.book_pager).also { it.adapter = adapter }
        // The adapter is set on the pager first because attach needs an adapter. A tab whose
        // getTab returns null gets a null title.
        TabLayoutMediator(ViewCompat.requireViewById<TabLayout>(view, R.id.book_tabs), pager) { tab, position ->
            tab.text = adapter.getTab(position)?.tabTitle(requireContext())
        }.attach()
        // The loading view's visibility follows the loading LiveData. Because the observer uses
        // viewLifecycleOwner, updates stop once the view is destroyed.
        viewModel.loading.observe(viewLifecycleOwner, Observer { ViewCompat.requireViewById<View>(view, R.id.loading).isVisible = it })
        // The tabs are requested again every time the view is created. On success the adapter's
        // tabs are set, and on failure a network error dialog is shown.
        viewModel.loadSubscriberTabs().observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is ApiResult.Success -> adapter.setTabs(result.value)
                is ApiResult.Failure -> DialogHelper(requireActivity()).showNetworkErrorDialog()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.schedule, menu)
    }

    override fun onDestroyView() {
        (activity as? AppCompatActivity)?.setSupportActionBar(null)
        super.onDestroyView()
    }

    /**
     * Supplies the fragment as both the store owner and the saved-state owner for Koin's view
     * model lookup.
     */
    class ScopeOwner(private val fragment: Fragment) : () -> ViewModelOwner {
        override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
    }

    /**
     * A function object that wraps getViewModel so the lazy delegate can build the view model.
     * Each invoke passes the stored qualifier, state, owner and parameters through unchanged.
     */
    class ViewModelCreator(private val fragment: Fragment, private val qualifier: Qualifier?, private val state: Function0<Bundle>?, private val owner: Function0<ViewModelOwner>, private val parameters: Function0<DefinitionParameters>?) : () -> ViewModel {
        override fun invoke(): ViewModel = fragment.getViewModel(qualifier, state, owner, BookViewModel::class, parameters)
    }

}
