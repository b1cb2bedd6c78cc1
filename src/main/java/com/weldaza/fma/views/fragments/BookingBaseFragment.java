package com.weldaza.fma.views.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldaza.willowlondon.R;

/**
 * Base of the booking and buying lists: a list (android.R.id.list) under a swipe-to-refresh container
 * (R.id.swipe_container), an empty state (android.R.id.empty) and a loading indicator (R.id.loading). Refreshing
 * loads the items again; a screen whose list is still empty loads it when it resumes.
 */
public abstract class BookingBaseFragment extends BaseListFragment
        implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {

    private SwipeRefreshLayout swipeRefresh;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the list's own empty view handling is replaced by the screen's empty state
        getListView().setEmptyView(null);
        swipeRefresh = view.findViewById(R.id.swipe_container);
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(this);
            swipeRefresh.setEnabled(allowsRefresh());
        }
    }

    /** Whether the member may pull the list to refresh it. */
    protected boolean allowsRefresh() {
        return true;
    }

    /** Whether the list loads again as the screen resumes: it has shown nothing yet. */
    protected boolean shouldRefreshOnResume() {
        ListAdapter adapter = getItemsAdapter();
        return adapter == null || adapter.isEmpty();
    }

    /** Loads the list's items. */
    protected void loadItems() {
    }

    @Override
    public void onRefresh() {
        loadItems();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    public ListAdapter getItemsAdapter() {
        return getListAdapter();
    }

    public void setItemsAdapter(ListAdapter adapter) {
        setListAdapter(adapter);
    }

    public boolean isRefreshing() {
        return swipeRefresh != null && swipeRefresh.isRefreshing();
    }

    public void setRefreshing(boolean refreshing) {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(refreshing && allowsRefresh());
        }
    }

    /** Shows the loading indicator; once loading ends, the empty view shows if the list has nothing. */
    public void setLoading(boolean loading) {
        View view = getView() != null ? getView().findViewById(R.id.loading) : null;
        if (view != null) {
            view.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (!loading) {
            ListAdapter adapter = getItemsAdapter();
            setEmptyViewVisible(adapter == null || adapter.isEmpty());
        }
    }

    public View getEmptyView() {
        return getView() != null ? getView().findViewById(android.R.id.empty) : null;
    }

    public void setEmptyViewVisible(boolean visible) {
        View view = getEmptyView();
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the empty state when the list has no items, else hides it. */
    protected void updateEmptyView() {
        ListAdapter adapter = getItemsAdapter();
        if (adapter == null || adapter.isEmpty()) {
            showEmptyState();
        } else {
            setEmptyViewVisible(false);
        }
    }

    protected void showEmptyState() {
        setEmptyViewVisible(true);
    }
}
