// Stand-in for the maker's sales library (com.galrelor.android.api.sales): the OData $filter of a sales API query.
package com.galrelor.android.api.sales.model.pos;

import com.galrelor.android.api.sales.model.pos.odata.FilterGrouping;
import com.galrelor.android.api.sales.model.pos.odata.FilterPair;

public class ODataFilters {
    public enum Operator { AND, OR }

    public enum FilterType { EQ }

    private String rawQuery;
    private FilterGrouping filterGrouping;

    /** Sets the filter's grouping, or adds [grouping] to the one set before (joined by its operator). */
    public ODataFilters addOrSet(FilterGrouping grouping) {
        if (filterGrouping == null) filterGrouping = grouping; else filterGrouping.add(grouping);
        return this;
    }

    /** Sets the filter to [pair], or adds it to the grouping set before. */
    public ODataFilters addOrSet(FilterPair pair) {
        if (filterGrouping == null) filterGrouping = new FilterGrouping(Operator.AND);
        filterGrouping.add(pair);
        return this;
    }

    public String getRawQuery() {
        return rawQuery;
    }

    public FilterGrouping getFilterGrouping() {
        return filterGrouping;
    }
}
