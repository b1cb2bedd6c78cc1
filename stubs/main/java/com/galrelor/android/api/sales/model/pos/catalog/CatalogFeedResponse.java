// Stand-in for the maker's sales library (com.galrelor.android.api.sales): a page of the sales API's catalog feed.
package com.galrelor.android.api.sales.model.pos.catalog;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatalogFeedResponse {
    @SerializedName("Items") private List<CatalogItemOrPackageContainer> items;

    public List<CatalogItemOrPackageContainer> getItems() {
        return items;
    }
}
