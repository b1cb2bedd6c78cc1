// Stand-in for the maker's sales library (com.galrelor.android.api.sales): one OData condition, field op value.
package com.galrelor.android.api.sales.model.pos.odata;

import com.galrelor.android.api.sales.model.pos.ODataFilters;

import java.util.Locale;

public class FilterPair {
    private final String field;
    private final ODataFilters.FilterType type;
    private final Object value;

    public FilterPair(String field, ODataFilters.FilterType type, Object value) {
        this.field = field;
        this.type = type;
        this.value = value;
    }

    public String toFilterString() {
        String literal = value instanceof String ? "'" + ((String) value).replace("'", "''") + "'" : String.valueOf(value);
        return field + " " + type.name().toLowerCase(Locale.US) + " " + literal;
    }
}
