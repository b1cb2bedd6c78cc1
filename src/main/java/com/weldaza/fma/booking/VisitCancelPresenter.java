/*
 * Cancels a visit by calling the injected UserVisitService coroutine API from Java and reports the
 * result to a VisitCancelListener. At most one request is tracked, as cancelCall. A Job serves
 * both as the handle to cancel and as the continuation's coroutine context, so cancelling it from
 * cancelVisit or onDestroy drops the late result. The loading flag is true only while a request is
 * pending.
 */
package com.weldaza.fma.booking;

import com.weldaza.fma.data.remote.visits.UserVisitService;
import com.galrelor.domain.VisitCancelStatus;
import com.galrelor.domain.apiModels.VisitCancelModel;

import app.session.UserSession;

import org.koin.java.KoinJavaComponent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class VisitCancelPresenter extends BasePresenter {

    private boolean loading = false;
    private kotlinx.coroutines.Job cancelCall;
    private VisitCancelListener listener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(cancelCall != null){
            // Loading is cleared here because the cancelled continuation returns early and never
            // resets it.
            cancelCall.cancel(null);
            setLoading(false);
            cancelCall = null;
        }
        listener = null;
    }

    public VisitCancelListener getListener() {
        return listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public interface VisitCancelListener {
        void onSuccess(VisitCancelModel cancelModel);
        void onRequestError(Exception exception);
    }

    public void cancelVisit(long visitId, final int siteId) {
        // A new request cancels the pending one, so only the latest call reports.
        if(cancelCall != null){
            cancelCall.cancel(null);
        }
        if (visitId == 0) {
            // Nothing to cancel remotely, report the visit as cancellable
            if (getListener() != null){
                VisitCancelModel cancelModel = new VisitCancelModel();
                // The field holds the enum's ordinal, so readers compare it against
                // VisitCancelStatus ordinals.
                cancelModel.isCancellable = VisitCancelStatus.CANCELLABLE.ordinal();
                getListener().onSuccess(cancelModel);
            }
        }else {

            setLoading(true);

            // A parentless job created just to carry cancellation for this one call.
            final kotlinx.coroutines.Job job = kotlinx.coroutines.JobKt.Job(null);
            cancelCall = job;
            UserVisitService userVisitService = KoinJavaComponent.inject(UserVisitService.class).getValue();
            userVisitService.cancelVisit(UserSession.getUser().getId(), String.valueOf(siteId), visitId, new Continuation<VisitCancelModel>() {
                @Override
                public CoroutineContext getContext() {
                    // Using the job as the context lets cancelling the job cancel the suspended
                    // service call.
                    return job;
                }

                @Override
                public void resumeWith(Object result) {
                    // A stale or cancelled call must not touch loading, cancelCall or the listener
                    // that a newer request now owns.
                    if (job.isCancelled()) {
                        return;
                    }
                    setLoading(false);
                    cancelCall = null;
                    if (result instanceof kotlin.Result.Failure) {
                        Throwable throwable = ((kotlin.Result.Failure) result).exception;
                        // The listener accepts only Exception, so any other Throwable is wrapped.
                        Exception exception = throwable instanceof Exception ? (Exception) throwable : new Exception(throwable);
                        if (getListener() != null) {
                            getListener().onRequestError(exception);
                        }
                    }else{
                        // A value that is not a Failure is the service's VisitCancelModel itself.
                        VisitCancelModel cancelModel = (VisitCancelModel) result;
                        if (getListener() != null) {
                            getListener().onSuccess(cancelModel);
                        }
                    }
                }
            });
        }
    }

    public void setListener(VisitCancelListener listener) {
        this.listener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
