package app.odata;

import android.net.Uri;

import com.galrelor.android.api.sales.model.pos.ODataFilters;
import com.galrelor.android.api.sales.model.pos.ODataOrderBy;
import com.galrelor.android.util.time.FastDateFormat;

import java.util.Locale;

public class ODataQueryHelper {

    public static final String PARAM_ORDER_BY = "$orderby";
    public static final String PARAM_FILTER = "$filter";
    private static final String DATE_FORMAT_ISO_8601 = "yyyy-MM-dd'T'HH:mm:ss";
    private static final FastDateFormat DATE_FORMATTER = FastDateFormat.getInstance(DATE_FORMAT_ISO_8601, Locale.US);

    /**
     * Appends a parameter that can be used to filter a set of domain objects fetched as a result of a GET request.
     *
     * @param uri The URI where the filter field should be added.
     * @param filters The filter value.
     *
     * @return The Uri.Builder with the filter parameter appended to it.
     */
    public static Uri.Builder appendFilter(final Uri.Builder uri, final ODataFilters filters) {
        if (filters != null) {
            appendQueryParameter(uri, PARAM_FILTER, buildFilterString(filters));
        }

        return uri;
    }

    /**
     * Appends a parameter that can be used to order a set of domain objects fetched as a result of a GET request.
     *
     * @param uri The URI where the order by field should be added.
     * @param column The column to order by.
     *
     * @return The Uri.Builder with the order by parameter appended to it.
     */
    public static Uri.Builder appendOrderBy(final Uri.Builder uri, final ODataOrderBy column) {
        if (column != null) {
            appendQueryParameter(uri, PARAM_ORDER_BY, column.build());
        }

        return uri;
    }

    private static void appendQueryParameter(final Uri.Builder uri, final String paramName, final Object value) {
        final String paramValue = String.valueOf(value);
        final Boolean shouldParamBeAdded = paramName != null
                && !paramName.isEmpty()
                && value != null
                && !paramValue.isEmpty()
                && uri != null;

        if (shouldParamBeAdded) {
            uri.appendQueryParameter(paramName, paramValue);
        }
    }

    public static String buildFilterString(final ODataFilters filters) {

        // If a query was provided by the service caller, then use it if it is not null or empty
        if (filters.getRawQuery() != null && !filters.getRawQuery().isEmpty()) {
            return filters.getRawQuery();
        } else if (filters.getFilterGrouping() != null) {
            return filters.getFilterGrouping().toFilterString();
        }

        return "";
    }
}
