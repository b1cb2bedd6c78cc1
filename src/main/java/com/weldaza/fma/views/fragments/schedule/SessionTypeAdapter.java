/*
 * Shows session types from the base list, each as a title with an optional description of limited
 * length. The item list is typed Object, and each row casts its item to SessionType, so every item
 * passed in must be one. Tapping a row hands the SessionType to the base click listener.
 */
package com.weldaza.fma.views.fragments.schedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.model.SessionType;
import com.weldaza.willowlondon.R;

import java.util.List;

/**
 * The appointments the studio offers: each one's name and as many lines of its description as the studio chose.
 */
public class SessionTypeAdapter extends BaseListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Zero or less hides the description; a positive value caps it at that many lines.
     */
    private final int descriptionLines;

    public SessionTypeAdapter(Context context, List<Object> items, int descriptionLines) {
        super(context, items);
        this.descriptionLines = descriptionLines;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflate(parent, R.layout.schedule_item_row);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast throws if any other kind of object was put in the list.
        SessionType sessionType = (SessionType) items.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.item_title)).setText(sessionType.getName());
        TextView description = view.findViewById(R.id.item_subtitle);
        description.setVisibility(descriptionLines > 0 ? View.VISIBLE : View.GONE);
        // Clamped to at least one line; the value only matters while the description is visible.
        description.setMaxLines(Math.max(descriptionLines, 1));
        description.setText(sessionType.getDescription());
        bindClick(view, sessionType);
    }
}
