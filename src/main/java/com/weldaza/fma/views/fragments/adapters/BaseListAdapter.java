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
 * item a member taps. A sectioned list (the profile's tabs) puts a header row, its section's title, before each
 * section's items.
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

    /** Titles the section an item belongs to. */
    public interface SectionHeaderProvider<T> {
        String getSectionTitle(T item);
    }

    /** A row's view holder. */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** A section header's view holder; its right icon, if any, is turned and padded. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public View getRightIconView() {
            return null;
        }

        public int getIconRotation() {
            return 0;
        }

        public int getIconPadding() {
            return 0;
        }
    }

    /** The view type of a section header row; an item row of a sectioned list is [VIEWTYPE_ITEM] until a subclass says. */
    public static final int VIEWTYPE_HEADER = -58;
    public static final int VIEWTYPE_ITEM = -59;

    private int headerLayoutResId;
    private int headerTextViewId;
    private SectionHeaderProvider<T> headerProvider;
    private boolean sectionHeadersEnabled;

    public BaseListAdapter(Context context, int headerLayoutResId, int headerTextViewId, List<T> items,
                           SectionHeaderProvider<T> headerProvider) {
        this(context, items);
        this.headerLayoutResId = headerLayoutResId;
        this.headerTextViewId = headerTextViewId;
        this.headerProvider = headerProvider;
    }

    public void setSectionHeadersEnabled(boolean enabled) {
        sectionHeadersEnabled = enabled;
        notifyDataSetChanged();
    }

    private boolean sectioned() {
        return sectionHeadersEnabled && headerProvider != null;
    }

    /** The rows: each section's title (a String) followed by its items, sections in the order they first appear. */
    private List<Object> rows() {
        List<Object> rows = new ArrayList<>();
        if (!sectioned()) {
            rows.addAll(items);
            return rows;
        }
        java.util.Map<String, List<T>> sections = new java.util.LinkedHashMap<>();
        for (T item : items) {
            String title = headerProvider.getSectionTitle(item);
            if (!sections.containsKey(title)) sections.put(title, new ArrayList<>());
            sections.get(title).add(item);
        }
        for (java.util.Map.Entry<String, List<T>> section : sections.entrySet()) {
            rows.add(new SectionTitle(section.getKey()));
            rows.addAll(section.getValue());
        }
        return rows;
    }

    private static final class SectionTitle {
        final String title;

        SectionTitle(String title) {
            this.title = title;
        }
    }

    /** The items of the section titled [title]. */
    public List<T> itemsForSection(String title) {
        List<T> result = new ArrayList<>();
        if (headerProvider == null) return result;
        for (T item : items) {
            if (title.equals(headerProvider.getSectionTitle(item))) result.add(item);
        }
        return result;
    }

    public T getTypedItem(int position) {
        return getItem(position);
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /** The view holder of a section header row. */
    protected ViewHolder createBaseViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /** What the list says when it has no items. */
    public String getEmptyMessage() {
        return "";
    }

    @Override
    public int getItemViewType(int position) {
        if (!sectioned()) return super.getItemViewType(position);
        return rows().get(position) instanceof SectionTitle ? VIEWTYPE_HEADER : VIEWTYPE_ITEM;
    }

    public Context getContext() {
        return context;
    }

    protected abstract int getLayoutResId(int viewType);

    protected abstract RecyclerView.ViewHolder createViewHolder(int viewType, View view);

    protected abstract void bindViewHolder(int position, RecyclerView.ViewHolder holder, int viewType);

    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        if (!sectioned()) return items.get(position);
        Object row = rows().get(position);
        return row instanceof SectionTitle ? null : (T) row;
    }

    @Override
    public int getItemCount() {
        return sectioned() ? rows().size() : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (sectioned() && viewType == VIEWTYPE_HEADER) {
            return createBaseViewHolder(LayoutInflater.from(context).inflate(headerLayoutResId, parent, false));
        }
        return createViewHolder(viewType, LayoutInflater.from(context).inflate(getLayoutResId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (sectioned() && holder.getItemViewType() == VIEWTYPE_HEADER) {
            ((android.widget.TextView) holder.itemView.findViewById(headerTextViewId))
                    .setText(((SectionTitle) rows().get(position)).title);
            View icon = ((ViewHolder) holder).getRightIconView();
            if (icon != null) {
                icon.setRotation(((ViewHolder) holder).getIconRotation());
                int padding = ((ViewHolder) holder).getIconPadding();
                icon.setPadding(padding, padding, padding, padding);
            }
            return;
        }
        // The row's own listeners, set as it binds, take the place of the adapter's.
        holder.itemView.setActivated(selectionEnabled && position == selectedPosition);
        holder.itemView.setOnClickListener(v -> onItemClicked(holder.getAdapterPosition()));
        bindViewHolder(position, holder, holder.getItemViewType());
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
