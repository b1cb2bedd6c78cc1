/*
 * Loads whether a subscriber client has its required fields and billing info by running a
 * suspending repository call as a coroutine from Java, then caching the result for the two query
 * methods. load() clears the cached state, starts the coroutine with fetchData as its body, and a
 * continuation on the main dispatcher stores the outcome and notifies the listener.
 */
package com.weldaza.fma.booking;

import com.weldaza.fma.feature.navigation.account.ResultCallback;
import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberClientHasRequiredInfo;
import com.weldaza.fma.feature.navigation.results.SubscriberClientRequiredInfoResult;
import com.weldaza.fma.feature.profile.usecase.params.ProfileLoadParams;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.Dispatchers;

public class CoroutineLoader extends BasePresenter {
    private SubscriberClientRequiredInfoResult state = new SubscriberClientRequiredInfoResult(false, false);
    protected ResultCallback listener;

    private final GetSubscriberClientHasRequiredInfo repository;

    public CoroutineLoader(ResultCallback listener, GetSubscriberClientHasRequiredInfo repository) {
        this.listener = listener;
        this.repository = repository;
        resetState();
    }

    /**
     * As a suspend call seen from Java, this may return the suspension marker instead of a value,
     * with the real result delivered later through the continuation.
     */
    private Object fetchData(final Continuation<? super SubscriberClientRequiredInfoResult> continuation) {
        return repository.invoke(ProfileLoadParams.create(), continuation);
    }

    private void resetState() {
        state = new SubscriberClientRequiredInfoResult(false, false);
    }

    /**
     * Resetting first means a pending or failed load leaves both queries false rather than stale.
     */
    public void load() {
        // Flush state immediately
        resetState();

        // Now get the actual results
        ContinuationKt.startCoroutine(coroutinesResponseContinuation -> fetchData(coroutinesResponseContinuation),
            new Continuation<SubscriberClientRequiredInfoResult>() {

                @Override
                public CoroutineContext getContext() {
                    // Completion runs on the main dispatcher, so state and the listener are
                    // touched there.
                    return EmptyCoroutineContext.INSTANCE.plus(Dispatchers.getMain());
                }

                @Override
                public void resumeWith(Object o) {
                    // With no listener, the result is dropped, including the state update.
                    if (listener != null) {
                        if (o instanceof Result.Failure)  {
                            listener.onFailure((Exception) ((Result.Failure) o).exception);
                        } else if (o instanceof SubscriberClientRequiredInfoResult) {
                            state = (SubscriberClientRequiredInfoResult) o;
                            listener.onSuccess();
                        } else {
                            // Any other non-failure value still reports success but leaves state
                            // at its reset values.
                            listener.onSuccess();
                        }
                    }
                }
            }
        );
    }

    public boolean hasRequiredFields() {
        return state.getHasRequiredFields();
    }

    public boolean hasBillingInfo() {
        return state.getHasBillingInfo();
    }
}
