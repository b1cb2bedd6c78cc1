// Stand-in for the maker's sales library (com.galrelor.android.api.sales): one entry of the catalog feed, holding
// either an item or a package.
package com.galrelor.android.api.sales.model.pos.catalog;

import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage;
import com.google.gson.annotations.SerializedName;

public class CatalogItemOrPackageContainer {
    @SerializedName("Item") private CatalogItem item;
    @SerializedName("Package") private CatalogPackage catalogPackage;

    public CatalogItem getItem() {
        return item;
    }

    public CatalogPackage getPackage() {
        return catalogPackage;
    }
}
