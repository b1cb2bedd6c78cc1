// Stand-in for the maker's sales library (com.galrelor.android.api.sales): an item of the studio's catalog (a pass,
// a pricing option), as the sales API's catalog feed lists it.
package com.galrelor.android.api.sales.model.pos.catalog;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class CatalogItem implements Serializable {
    @SerializedName("Id") private long id;
    @SerializedName("Name") private String name;
    @SerializedName("Description") private String description;
    @SerializedName("Price") private BigDecimal price;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public BigDecimal getPrice() {
        return price;
    }
}
