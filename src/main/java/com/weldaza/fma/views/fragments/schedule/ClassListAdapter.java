/*
 * Lists schedule classes either flat or grouped under day titles. The loaded classes stay in the
 * base list, and a separate flattened rows list is what the RecyclerView actually reads. Each row
 * is a title string, a class, or the TYPE_EMPTY_DAY marker, and its view type is chosen by the
 * row's class. buildRows must run after every change to the classes or titles; addClasses and
 * clear do this, but setDayTitles alone does not.
 */
package com.weldaza.fma.views.fragments.schedule;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.domain.ClassTypeObject;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.willowlondon.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The classes of the schedule under the titles of their days; a day without classes shows that it has none.
 */
public class ClassListAdapter extends BaseListAdapter<ClassTypeObject, RecyclerView.ViewHolder> {
    private static final int TYPE_DAY = 0;
    private static final int TYPE_CLASS = 1;
    private static final int TYPE_EMPTY_DAY = 2;

    /** The day titles' format, as the loaders write them. */
    private final DateFormat dayFormat = new SimpleDateFormat("EEEE / MMMM dd", Locale.getDefault());
    /**
     * The device's 12- or 24-hour time format, read from the context once.
     */
    private final DateFormat timeFormat;
    private final Boolean subsInRed;
    private GymSettings gymSettings;
    private List<String> dayTitles = new ArrayList<>();
    private boolean withDayTitles;
    /**
     * What the list shows: Strings are day titles, ClassTypeObjects are classes, and the boxed
     * TYPE_EMPTY_DAY integer marks a day without classes.
     */
    private final List<Object> rows = new ArrayList<>();

    public ClassListAdapter(Context context, List<ClassTypeObject> items, GymSettings gymSettings, Boolean subsInRed) {
        super(context, items);
        this.gymSettings = gymSettings;
        this.subsInRed = subsInRed;
        timeFormat = android.text.format.DateFormat.getTimeFormat(context);
    }

    public void setGymSettings(GymSettings gymSettings) {
        this.gymSettings = gymSettings;
    }

    /**
     * Does not rebuild the rows; the new titles take effect at the next addClasses.
     */
    public void setDayTitles(String[] dayTitles) {
        this.dayTitles = new ArrayList<>(Arrays.asList(dayTitles));
    }

    /**
     * The flag applies to every class loaded so far, not just this batch, since buildRows redoes
     * the whole list.
     */
    public void addClasses(List<ClassTypeObject> classes, boolean withDayTitles) {
        this.withDayTitles = withDayTitles;
        addAll(classes);
        buildRows();
    }

    @Override
    public void clear() {
        // The titles are cleared too, so a grouped list needs setDayTitles again before its next
        // addClasses.
        dayTitles.clear();
        super.clear();
        buildRows();
    }

    /** Each day title, then its classes, or a row saying it has none; without titles, just the classes. */
    private void buildRows() {
        rows.clear();
        if (!withDayTitles) rows.addAll(items);
        // When titles are off, this loop runs over an empty list, so the rows are just the classes
        // in load order.
        for (String title : withDayTitles ? dayTitles : new ArrayList<String>()) {
            rows.add(title);
            int before = rows.size();
            for (ClassTypeObject item : items) {
                // A class joins a title when its start date, formatted as "EEEE / MMMM dd" and
                // upper-cased, equals the title exactly, e.g. "MONDAY / MARCH 04". A class that
                // matches no title, or has no start date, is left out of the grouped list.
                if (item.getStartDate() != null && title.equals(dayFormat.format(item.getStartDate()).toUpperCase())) {
                    rows.add(item);
                }
            }
            // If nothing was added after the title, a placeholder row follows it.
            if (rows.size() == before) rows.add(TYPE_EMPTY_DAY);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        // Anything that is neither a String nor a class, that is the placeholder, gets the
        // empty-day layout.
        return row instanceof String ? TYPE_DAY : row instanceof ClassTypeObject ? TYPE_CLASS : TYPE_EMPTY_DAY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflate(parent, viewType == TYPE_DAY ? R.layout.schedule_day_header
                : viewType == TYPE_CLASS ? R.layout.schedule_class_row : R.layout.schedule_empty_day);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        View view = holder.itemView;
        // Treats the day-header layout's root as a TextView; placeholder rows are left as
        // inflated.
        if (row instanceof String) {
            ((TextView) view).setText((String) row);
        } else if (row instanceof ClassTypeObject) {
            bindClass(view, (ClassTypeObject) row);
        }
    }

    private void bindClass(View view, ClassTypeObject item) {
        // Only an explicit FALSE hides the end time, turning "9:00 AM - 10:00 AM" into "9:00 AM".
        boolean showDuration = gymSettings == null || !Boolean.FALSE.equals(gymSettings.getClassDurationAvailable());
        String time = timeFormat.format(item.getStartDate());
        if (showDuration && item.getEndDate() != null) time += " - " + timeFormat.format(item.getEndDate());
        ((TextView) view.findViewById(R.id.class_time)).setText(time);
        ((TextView) view.findViewById(R.id.class_name)).setText(item.getName());

        TextView staff = view.findViewById(R.id.class_staff);
        boolean showStaff = gymSettings == null || !Boolean.FALSE.equals(gymSettings.getInstructorNameAvailable());
        staff.setVisibility(showStaff && item.getStaff() != null ? View.VISIBLE : View.GONE);
        staff.setText(item.getStaff() != null ? item.getStaff().getName() : null);
        // The colour is set on every bind, red for a substitute when subsInRed is TRUE and
        // otherwise the name's colour, so a recycled row does not keep an earlier class's red.
        staff.setTextColor(item.isSubstitute() && Boolean.TRUE.equals(subsInRed) ? Color.RED : ((TextView) view.findViewById(R.id.class_name)).getCurrentTextColor());

        TextView spaces = view.findViewById(R.id.class_spaces);
        boolean showSpaces = gymSettings == null || !Boolean.FALSE.equals(gymSettings.getSpaceInClassAvailable());
        // Places left: capacity 20 with 17 registered gives 3; zero or less shows the full text
        // instead.
        int left = item.getCapacity() - item.getNumberRegistered();
        // A cancelled class shows its cancelled text even when the studio hides spaces.
        spaces.setVisibility(showSpaces || item.isCancelled() ? View.VISIBLE : View.GONE);
        spaces.setText(item.isCancelled() ? context.getString(R.string.schedule_class_cancelled)
                : left > 0 ? context.getString(R.string.schedule_spaces_left, left, item.getCapacity())
                : context.getString(R.string.schedule_class_full));
        // A tap hands the class itself to the listener; title and placeholder rows get no click
        // handler.
        bindClick(view, item);
    }
}
