/*
 * Fills reservation_row views from the list of cells it was given, reusing a recycled view when
 * the ListView offers one. Each bind sets both texts and the arrow, so a reused row keeps nothing
 * from its previous cell.
 */
package com.weldaza.fma.views.fragments.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.weldaza.fma.model.views.ReservationCellInfo;
import com.weldaza.willowlondon.R;

import java.util.List;

/**
 * The detail rows of a booking screen: each row's title and value, with an arrow where tapping it opens a choice.
 */
public class ReservationAdapter extends ArrayAdapter<ReservationCellInfo> {

    public ReservationAdapter(Context context, List<ReservationCellInfo> cells) {
        // ArrayAdapter keeps this list itself, not a copy, so changes made through the adapter
        // reach the caller's list.
        super(context, R.layout.reservation_row, cells);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.reservation_row, parent, false);
        ReservationCellInfo cell = getItem(position);
        ((TextView) view.findViewById(R.id.reservation_title)).setText(cell.getTitle());
        ((TextView) view.findViewById(R.id.reservation_text)).setText(cell.getText());
        // GONE rather than INVISIBLE, so a row without an arrow does not keep the arrow's space.
        view.findViewById(R.id.reservation_arrow).setVisibility(cell.isShowArrow() ? View.VISIBLE : View.GONE);
        return view;
    }
}
