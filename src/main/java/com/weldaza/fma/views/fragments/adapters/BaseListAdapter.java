package com.weldaza.fma.views.fragments.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base of the app's list adapters: the items, a row layout and view holder by view type, and a listener told of the
 * item a member taps.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener<T> {
        void onItemClick(T item);
    }

    private final Context context;
    private final List<T> items;
    private ItemClickListener<T> itemClickListener;
    private boolean selectionEnabled = true;
    private int selectedPosition = RecyclerView.NO_POSITION;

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

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(viewType, LayoutInflater.from(context).inflate(getLayoutResId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(position, holder, holder.getItemViewType());
        holder.itemView.setActivated(selectionEnabled && position == selectedPosition);
        holder.itemView.setOnClickListener(v -> onItemClicked(holder.getAdapterPosition()));
    }

    private void onItemClicked(int position) {
        if (position == RecyclerView.NO_POSITION) return;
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
        selectedPosition = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    public void addItems(Collection<? extends T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }
}
