/*
 * Fetches one Volley response and turns it into a RecyclerView adapter. reload cancels any running
 * task and gets a new one from createTask, after which Volley calls onResponse or onErrorResponse.
 * A response goes to a new background thread, which runs onStart and posts deliverResult to the
 * handler, where buildAdapter fills the adapter and the listener receives it. The adapter is kept
 * between loads so subclasses can reuse it.
 */
package com.weldaza.fma.views.fragments.schedule.presenter;

import android.content.Context;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldaza.fma.model.MBOTab;
import com.weldaza.fma.views.fragments.schedule.listener.LoadListener;
import com.galrelor.android.util.api.request.CancellableTask;

import java.util.Date;

public abstract class AbstractLoader<T> implements Response.Listener<T>, Response.ErrorListener {
    private Context context;
    private MBOTab tab;
    private RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;
    private LoadListener listener;
    private CancellableTask<T> task;

    /**
     * Bound to the looper of the thread that constructs the loader, so deliverResult runs on that
     * thread.
     */
    protected Handler handler = new Handler();
    protected Date selectedDate;

    public AbstractLoader(Context context, MBOTab tab) {
        this.context = context;
        this.tab = tab;
    }

    /**
     * With no context the adapter is not rebuilt, and the listener gets the previous adapter,
     * which may be null.
     */
    private void deliverResult(T response) {
        if (getContext() != null) {
            adapter = buildAdapter(response);
        }

        if (listener != null) {
            listener.onLoadSuccess(this, adapter);
        }
    }

    private void processResponse(T response) {
        onStart();
        handler.post(() -> deliverResult(response));
    }

    /**
     * Does nothing when no task exists; clearing the field makes a later reload skip cancelling
     * the old task.
     */
    public void cancel() {
        if (task == null) {
            return;
        }
        task.cancel();
        task = null;
    }

    protected abstract RecyclerView.Adapter<? extends RecyclerView.ViewHolder> buildAdapter(T response);

    protected abstract CancellableTask<T> createTask();

    protected abstract String getErrorMessage(Exception ex);

    protected RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    protected Context getContext() {
        return context;
    }

    public MBOTab getTab() {
        return tab;
    }

    protected CancellableTask<T> getTask() {
        return task;
    }

    // Allow Overriding
    protected void onStart() {}

    public void setAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        this.adapter = adapter;
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (listener != null) {
            listener.onLoadError(this, getErrorMessage(error));
        }
    }

    @Override
    public void onResponse(T response) {
        // With no listener the response is dropped and no adapter is built.
        if (listener != null) {
            new Thread(() -> processResponse(response)).start();
        }
    }

    public void setSelectedDate(Date date) {
        selectedDate = date;
    }

    public void setTab(MBOTab tab) {
        this.tab = tab;
    }

    /**
     * Only creates the task; subclasses send it after calling this.
     */
    public void reload() {
        if (task != null) {
            task.cancel();
        }
        task = createTask();
    }
}
