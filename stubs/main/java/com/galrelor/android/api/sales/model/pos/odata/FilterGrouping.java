// Stand-in for the maker's sales library (com.galrelor.android.api.sales): OData conditions joined by one operator.
package com.galrelor.android.api.sales.model.pos.odata;

import com.galrelor.android.api.sales.model.pos.ODataFilters;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FilterGrouping {
    private final ODataFilters.Operator operator;
    private final List<Object> parts = new ArrayList<>();

    public FilterGrouping(ODataFilters.Operator operator) {
        this.operator = operator;
    }

    public FilterGrouping add(FilterPair pair) {
        parts.add(pair);
        return this;
    }

    public FilterGrouping add(FilterGrouping grouping) {
        parts.add(grouping);
        return this;
    }

    /** The conditions as OData writes them, e.g. {@code ItemType eq 'Package' and (HasContract eq true)}. */
    public String toFilterString() {
        StringBuilder filter = new StringBuilder();
        for (Object part : parts) {
            if (filter.length() > 0) filter.append(' ').append(operator.name().toLowerCase(Locale.US)).append(' ');
            if (part instanceof FilterGrouping) {
                filter.append('(').append(((FilterGrouping) part).toFilterString()).append(')');
            } else {
                filter.append(((FilterPair) part).toFilterString());
            }
        }
        return filter.toString();
    }
}
