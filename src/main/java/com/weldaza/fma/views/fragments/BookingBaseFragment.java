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
 * and {@code R.id.loading}.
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

    protected void setRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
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
}
