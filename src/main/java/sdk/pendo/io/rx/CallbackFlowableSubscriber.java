/*
 * Turns plain RxJava callbacks into a Reactive Streams subscriber that logs any exception a
 * callback throws to InsertLogger and swallows it. The create factory sets only the next callback
 * through the nested Builder, so the error, completion and subscription callbacks stay null and
 * those events fall back to defaults.
 */
package sdk.pendo.io.rx;

import androidx.annotation.NonNull;

import io.reactivex.FlowableSubscriber;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.security.cert.CertPathValidatorException;
import java.util.NoSuchElementException;

import org.reactivestreams.Subscription;

import sdk.pendo.io.logging.InsertLogger;

public final class CallbackFlowableSubscriber<T> implements FlowableSubscriber<T> {

    private Consumer<? super T> nextCallback;
    private Consumer<Throwable> onErrorCallback;
    private Action onCompleteCallback;
    private Consumer<? super Subscription> onSubscribeCallback;

    private CallbackFlowableSubscriber(Consumer<? super T> nextCallback, Consumer<Throwable> errorCallback, Action completeCallback, Consumer<? super Subscription> subscribeCallback)
    {
        this.nextCallback = nextCallback;
        this.onErrorCallback = errorCallback;
        this.onCompleteCallback = completeCallback;
        onSubscribeCallback = subscribeCallback;
    }

    @NonNull
    public static <T> CallbackFlowableSubscriber<T> create(@NonNull final Consumer<T> onNext) {
        if (onNext == null) {
            throw new IllegalArgumentException("onNext can not be null");
        }
        return new Builder<T>().setNextCallback(onNext).build();
    }

    /**
     * Returns false only for NoSuchElementException and CertPathValidatorException, so those two
     * types skip ErrorLogger and every other throwable is reported.
     */
    private boolean shouldReport(Throwable e) {
        return !(e instanceof NoSuchElementException || e instanceof CertPathValidatorException);
    }

    @Override
    public void onComplete() {
        if (null != onCompleteCallback) {
            try {
                onCompleteCallback.run();
            } catch (Exception e)
            {
                InsertLogger.e(e, e.getMessage());
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // The report happens before the error callback runs, so a failing callback cannot stop the
        // log.
        if (shouldReport(t)){
            sdk.pendo.io.util.ErrorLogger.log(t);
        }
        if (null != onErrorCallback) {
            try {
                onErrorCallback.accept(t);
            } catch (Exception e)
            {
                InsertLogger.e(e, e.getMessage());
            }
        }
    }

    @Override
    public void onNext(T t) {
        try {
            // There is no null check here because create rejects a null onNext before building.
            nextCallback.accept(t);
        } catch (Exception e)
        {
            InsertLogger.e(e, e.getMessage());
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (null != onSubscribeCallback) {
            try {
                onSubscribeCallback.accept(s);
            } catch (Exception e) {
                InsertLogger.e(e, e.getMessage());
            }
        } else {
            // When no subscription callback is set, nothing else would request items, so without
            // this unbounded request the Flowable would emit nothing. When a callback is set, that
            // callback must request demand itself.
            s.request(Long.MAX_VALUE);
        }
    }

    public static final class Builder<T> {
        private Consumer<Throwable> errorCallback = null;
        private Action completeCallback = null;
        private Consumer<? super T> nextCallback = null;
        private Consumer<? super Subscription> subscribeCallback;

        /**
         * This method and build are package-private, so outside this package create is the only
         * way to get an instance.
         */
        Builder<T> setNextCallback(Consumer<? super T> nextCallback) {
            this.nextCallback = nextCallback;
            return this;
        }

        CallbackFlowableSubscriber<T> build() {
            return new CallbackFlowableSubscriber<>(nextCallback, errorCallback, completeCallback, subscribeCallback);
        }
    }
}
