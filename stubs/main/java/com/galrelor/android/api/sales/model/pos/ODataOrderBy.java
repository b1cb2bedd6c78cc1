// Stand-in for the maker's sales library (com.galrelor.android.api.sales): the OData $orderby of a sales API query.
package com.galrelor.android.api.sales.model.pos;

public class ODataOrderBy {
    private final String column;
    private final boolean ascending;

    public ODataOrderBy(String column, boolean ascending) {
        this.column = column;
        this.ascending = ascending;
    }

    public String build() {
        return column + (ascending ? " asc" : " desc");
    }
}
