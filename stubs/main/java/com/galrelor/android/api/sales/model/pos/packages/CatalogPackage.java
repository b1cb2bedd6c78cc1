// Stand-in for the maker's sales library (com.galrelor.android.api.sales): a package of the studio's catalog, a
// contract (autopay) or a bundle, as the sales API's catalog feed lists it.
package com.galrelor.android.api.sales.model.pos.packages;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class CatalogPackage implements Serializable {
    @SerializedName("Id") private long id;
    @SerializedName("Name") private String name;
    @SerializedName("Description") private String description;
    @SerializedName("Price") private BigDecimal price;
    @SerializedName("IsContract") private boolean contract;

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

    public boolean isContract() {
        return contract;
    }
}
