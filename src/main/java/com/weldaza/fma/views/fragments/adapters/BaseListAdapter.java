package com.weldaza.fma.views.fragments.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base of the app's list adapters: the items, a row layout and view holder by view type, and a listener told of the
 * item a member taps.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public interface ItemClickListener<T> {
        void onItemClick(T item);
    }

    private final Context context;
    private final List<T> items;
    private ItemClickListener<T> itemClickListener;
    private boolean selectionEnabled = true;
    private int selectedPosition = -1;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = new ArrayList<>(items);
    }

    public Context getContext() {
        return context;
    }

    protected abstract int getLayoutResId(int viewType);

    protected abstract RecyclerView.ViewHolder createViewHolder(int viewType, View view);

    protected abstract void bindViewHolder(int position, RecyclerView.ViewHolder holder, int viewType);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(getLayoutResId(viewType), parent, false);
            view.setTag(createViewHolder(viewType, view));
        }
        bindViewHolder(position, (RecyclerView.ViewHolder) view.getTag(), viewType);
        view.setActivated(selectionEnabled && position == selectedPosition);
        view.setOnClickListener(v -> onItemClicked(position));
        return view;
    }

    private void onItemClicked(int position) {
        if (selectionEnabled) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(getItem(position));
        }
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    /** Whether a tapped item stays marked as the chosen one. */
    public void setSelectionEnabled(boolean enabled) {
        selectionEnabled = enabled;
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void addItems(Collection<? extends T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }
}
