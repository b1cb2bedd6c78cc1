package com.weldaza.fma.views.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldaza.fma.views.fragments.schedule.decoration.SeparatorItemDecoration;
import com.weldaza.willowlondon.R;

/**
 * Base of the booking lists: a list the member can pull to refresh, a progress bar until the first load and an
 * empty view. The layout holds {@code android.R.id.list} in {@code R.id.swipe_container}, {@code android.R.id.empty}
 * and {@code R.id.loading}. A screen may turn pulling to refresh off ({@link #allowsRefresh()}).
 */
public abstract class BookingBaseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView list;
    private SwipeRefreshLayout swipeRefresh;
    private View emptyView;
    private View loading;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = view.findViewById(android.R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.addItemDecoration(new SeparatorItemDecoration(requireContext()));
        swipeRefresh = view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setEnabled(allowsRefresh());
        emptyView = view.findViewById(android.R.id.empty);
        loading = view.findViewById(R.id.loading);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return list != null ? list.getAdapter() : null;
    }

    public void setListAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        list.setAdapter(adapter);
    }

    protected boolean hasDataLoaded() {
        return getAdapter() != null && getAdapter().getItemCount() > 0;
    }

    /** Whether the first load is still going. */
    protected boolean isLoading() {
        return loading != null && loading.getVisibility() == View.VISIBLE;
    }

    protected boolean needsReload() {
        return !hasDataLoaded();
    }

    protected void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    /** Shows the progress bar; once loading ends, the empty view shows if the list has nothing. */
    protected void setLoading(boolean isLoading) {
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (!isLoading) setEmptyViewVisible(!hasDataLoaded());
    }

    /** Whether the member may pull the list to refresh it. */
    protected boolean allowsRefresh() {
        return true;
    }

    /** Loads the list's items. */
    protected void loadItems() {
    }

    protected View getEmptyView() {
        return emptyView;
    }

    /** Shows the empty state when the list has nothing, else hides it. */
    protected void updateEmptyView() {
        if (hasDataLoaded()) setEmptyViewVisible(false); else showEmptyState();
    }

    protected void showEmptyState() {
        setEmptyViewVisible(true);
    }

    protected void setRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    protected boolean isRefreshing() {
        return swipeRefresh != null && swipeRefresh.isRefreshing();
    }

    protected void setEmptyViewVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void clearErrorState() {
        setEmptyViewVisible(false);
    }

    /** The member changed the search text; true when the list handled it. */
    public boolean onQueryChange(String newText) {
        return false;
    }

    /** The member submitted the search text; true when the list handled it. */
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
