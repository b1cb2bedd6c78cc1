package com.weldaza.fma.views.fragments.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base of the schedule's lists: the items a loader delivers, shown in a RecyclerView, each row telling the listener
 * when the member taps it.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Told which item the member tapped. */
    public interface ItemClickListener {
        void onClassSelected(Object item);
    }

    protected final Context context;
    protected final List<T> items;
    private ItemClickListener itemClickListener;

    protected BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = new ArrayList<>(items);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> more) {
        items.addAll(more);
        notifyDataSetChanged();
    }

    public T getLastItem() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected RecyclerView.ViewHolder inflate(ViewGroup parent, @LayoutRes int layout) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    /** Makes [row] hand [item] to the listener when tapped. */
    protected void bindClick(View row, Object item) {
        row.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onClassSelected(item);
        });
    }
}
