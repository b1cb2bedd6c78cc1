/*
 * Shows the buyable services as rows of name and price from BaseListAdapter's item list; prices go
 * through PosServicesAdapter.formatPrice, the same formatting the catalog list uses.
 */
package com.weldaza.fma.views.fragments.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.model.Service;
import com.weldaza.willowlondon.R;

import java.util.List;

/**
 * The studio's pricing options (SOAP services) a member can buy: each row its name and price in the studio's currency.
 */
public class BuyServicesAdapter extends BaseListAdapter<Service> {

    private final AppPreferences preferences;

    public BuyServicesAdapter(Context context, AppPreferences preferences, List<Service> items) {
        // No header provider is given, so the list is never sectioned and each position is a
        // service.
        super(context, items);
        this.preferences = preferences;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_pos_service;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(int viewType, View view) {
        // RecyclerView.ViewHolder is abstract, hence the empty subclass; the row's views are
        // looked up by id on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void bindViewHolder(int position, RecyclerView.ViewHolder holder, int viewType) {
        Service service = getItem(position);
        // The online price wins when set: with a price of 20.0 and an online price of 18.0, the
        // row shows 18.0 formatted. With neither, the price text is cleared.
        Double price = service.getOnlinePrice() != null ? service.getOnlinePrice() : service.getPrice();
        ((TextView) holder.itemView.findViewById(R.id.pos_item_name)).setText(service.getName());
        ((TextView) holder.itemView.findViewById(R.id.pos_item_price))
                .setText(price == null ? null : PosServicesAdapter.formatPrice(preferences, price));
    }
}
