/*
 * Callback through which a loader reports its built adapter or an error message, passing itself to
 * identify the source.
 */
package com.weldaza.fma.views.fragments.schedule.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.fma.views.fragments.schedule.presenter.AbstractLoader;

public interface LoadListener {

    void onLoadSuccess(AbstractLoader<?> loader, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter);

    void onLoadError(AbstractLoader<?> loader, String message);

}
