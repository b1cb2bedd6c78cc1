/*
 * Shows catalog entries, each holding an item or a package, as rows of name and price. A row takes
 * the item's name and price when there is an item, otherwise the package's. formatPrice is also
 * called from BuyServicesAdapter and turns any Number into a currency string built from the
 * studio's location settings.
 */
package com.weldaza.fma.views.fragments.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer;
import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.model.LocationMBOSettings;
import com.weldaza.fma.util.CurrencyFormats;
import com.weldaza.willowlondon.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * The catalog's items and packages a member can buy: each row its name and price in the studio's currency.
 */
public class PosServicesAdapter extends BaseListAdapter<CatalogItemOrPackageContainer> {

    private final AppPreferences preferences;

    public PosServicesAdapter(Context context, AppPreferences preferences, List<CatalogItemOrPackageContainer> items) {
        // No header provider is given, so positions map straight to entries.
        super(context, items);
        this.preferences = preferences;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_pos_service;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(int viewType, View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void bindViewHolder(int position, RecyclerView.ViewHolder holder, int viewType) {
        CatalogItem item = getItem(position).getItem();
        CatalogPackage catalogPackage = getItem(position).getPackage();
        // The item is checked first, so an entry holding both shows the item; an entry holding
        // neither leaves the name and price null, and both texts show empty.
        String name = item != null ? item.getName() : catalogPackage != null ? catalogPackage.getName() : null;
        BigDecimal price = item != null ? item.getPrice() : catalogPackage != null ? catalogPackage.getPrice() : null;
        ((TextView) holder.itemView.findViewById(R.id.pos_item_name)).setText(name);
        ((TextView) holder.itemView.findViewById(R.id.pos_item_price)).setText(price == null ? null : formatPrice(preferences, price));
    }

    /** [price] in the studio's currency. */
    static String formatPrice(AppPreferences preferences, Number price) {
        LocationMBOSettings settings = preferences.getMboSettings();
        // Without saved location settings, both the locale and the region-currency flag are passed
        // as null, and the formatter decides what that means.
        return CurrencyFormats.createCurrencyFormatter(settings != null ? settings.getStudioLocale() : null,
                settings != null ? settings.getUseRegionCurrency() : null).format(price);
    }
}
