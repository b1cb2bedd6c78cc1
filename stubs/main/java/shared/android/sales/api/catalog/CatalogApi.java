// Stand-in for the maker's sales library (shared.android.sales): the sales API's catalog feed, asked for through
// the app's authorized API client at the backend the app's setting names.
package shared.android.sales.api.catalog;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrelor.android.api.sales.model.pos.ODataFilters;
import com.galrelor.android.api.sales.model.pos.ODataOrderBy;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogFeedResponse;
import com.galrelor.connect.utils.ApiUtils;
import com.galrelor.connect.utils.ConnectConfig;

import app.api.service.ApiClient;
import app.odata.ODataQueryHelper;

public final class CatalogApi {
    private CatalogApi() {
    }

    /** A page of the site's catalog that the filter lets through. */
    public static void getCatalogFeed(int siteId, int page, int count, ODataFilters filter, ODataOrderBy orderBy,
                                      Response.Listener<CatalogFeedResponse> listener, Response.ErrorListener errorListener) {
        Uri.Builder uri = Uri.parse(ConnectConfig.current().api + "sales/catalog/feed").buildUpon()
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("count", String.valueOf(count));
        ODataQueryHelper.appendFilter(uri, filter);
        ODataQueryHelper.appendOrderBy(uri, orderBy);
        ApiClient.getInstance().sendRequest(Request.Method.GET, uri.toString(), CatalogFeedResponse.class,
                ApiUtils.getSiteHeaders(siteId), listener, errorListener);
    }
}
