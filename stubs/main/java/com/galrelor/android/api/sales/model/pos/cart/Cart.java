// Stand-in for the maker's sales library (com.galrelor.android.api.sales): a shopping cart of catalog items and
// packages; once checked out, the sale it became.
package com.galrelor.android.api.sales.model.pos.cart;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Cart {
    @SerializedName("Items") private final List<Entry> items = new ArrayList<>();
    @SerializedName("SaleId") private Long saleId;

    private static class Entry {
        @SerializedName("Id") final long id;
        @SerializedName("Type") final String type;
        @SerializedName("Quantity") final int quantity = 1;

        Entry(long id, String type) {
            this.id = id;
            this.type = type;
        }
    }

    /** Adds one of the catalog's items ("Item") or packages ("Package") of this id. */
    public Cart add(long id, String type) {
        items.add(new Entry(id, type));
        return this;
    }

    public Long getSaleId() {
        return saleId;
    }
}
