/*
 * Shows each enrollment in the base list as a title row with a subtitle built from its dates and
 * teacher. The subtitle joins the start date, the end date when it differs, and the staff name on
 * a second line, all dates in the device's medium date format. Tapping a row hands the
 * ClassSchedule to the base class's click listener.
 */
package com.weldaza.fma.views.fragments.schedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.willowlondon.R;

import java.text.DateFormat;
import java.util.List;

/**
 * The studio's enrollments (workshops): each one's name, its first and last day and its teacher.
 */
public class EnrollmentAdapter extends BaseListAdapter<ClassSchedule, RecyclerView.ViewHolder> {
    private final DateFormat dateFormat;

    public EnrollmentAdapter(Context context, List<ClassSchedule> items) {
        super(context, items);
        dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflate(parent, R.layout.schedule_item_row);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClassSchedule enrollment = items.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.item_title)).setText(
                enrollment.getClassDescription() != null ? enrollment.getClassDescription().getName() : null);
        // A missing start gives an empty string rather than null, so the appends below always work
        // on a string.
        String dates = enrollment.getStartDate() == null ? "" : dateFormat.format(enrollment.getStartDate());
        // Compares formatted text, so an enrollment that starts and ends on the same day shows a
        // single date.
        if (enrollment.getEndDate() != null && !dateFormat.format(enrollment.getEndDate()).equals(dates)) {
            dates += " - " + dateFormat.format(enrollment.getEndDate());
        }
        // The teacher goes on a new line of the same subtitle, and only when a name is present.
        if (enrollment.getStaff() != null && enrollment.getStaff().getName() != null) {
            dates += "\n" + enrollment.getStaff().getName();
        }
        ((TextView) view.findViewById(R.id.item_subtitle)).setText(dates);
        // The click hands over the whole ClassSchedule, not just its position.
        bindClick(view, enrollment);
    }
}
