/*
 * Adapts plain RxJava callbacks into a MaybeObserver, which receives one subscription signal and
 * then exactly one of success, completion or error. Every callback runs inside a try block that
 * logs and swallows its exception. create supplies the success callback plus a default
 * ErrorConsumer, and errors pass a reporting filter into ErrorLogger before reaching that
 * consumer.
 */
package sdk.pendo.io.rx;

import androidx.annotation.NonNull;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.security.cert.CertPathValidatorException;
import java.util.NoSuchElementException;

import sdk.pendo.io.functions.ErrorConsumer;
import sdk.pendo.io.logging.InsertLogger;

public final class CallbackMaybeObserver<T> implements MaybeObserver<T> {

    private Consumer<? super T> successCallback;
    private Consumer<Throwable> errorCallback;
    private Action completeCallback;
    private Consumer<? super Disposable> subscribeCallback;

    private CallbackMaybeObserver(Consumer<? super T> successCallback, Consumer<Throwable> errorCallback, Action completeCallback, Consumer<? super Disposable> subscribeCallback)
    {
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        this.completeCallback = completeCallback;
        this.subscribeCallback = subscribeCallback;
    }

    @NonNull
    public static <T> CallbackMaybeObserver<T> create(@NonNull final Consumer<T> onSuccess) {
        if (onSuccess == null) {
            throw new IllegalArgumentException("onSuccess can not be null");
        }
        return new Builder<T>().setSuccessCallback(onSuccess).setErrorCallback(new ErrorConsumer()).build();
    }

    /**
     * This is the same filter as the disposable observer's, but private here:
     * NoSuchElementException and CertPathValidatorException skip ErrorLogger yet still reach the
     * error callback.
     */
    private boolean shouldReport(Throwable e) {
        return !(e instanceof NoSuchElementException || e instanceof CertPathValidatorException);
    }

    @Override
    public void onComplete() {
        if (null != completeCallback) {
            try {
                completeCallback.run();
            } catch (Exception e)
            {
                InsertLogger.e(e, e.getMessage());
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // Reporting comes before the callback, so a failing error callback cannot suppress the
        // log.
        if (shouldReport(t)) {
            sdk.pendo.io.util.ErrorLogger.log(t);
        }
        if (null != errorCallback) {
            try {
                errorCallback.accept(t);
            } catch (Exception e)
            {
                InsertLogger.e(e, e.getMessage());
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable passed here is the only handle for cancelling the subscription, and this
        // class keeps no reference to it, so only the subscribe callback could dispose it.
        if (null != subscribeCallback)
        {
            try {
                subscribeCallback.accept(d);
            } catch (Exception e)
            {
                InsertLogger.e(e, e.getMessage());
            }
        }
    }

    @Override
    public void onSuccess(T t) {
        try {
            // A Maybe success is terminal, so this runs at most once per subscription, and a null
            // success callback would throw a NullPointerException that is caught and logged.
            successCallback.accept(t);
        } catch (Exception e)
        {
            InsertLogger.e(e, e.getMessage());
        }
    }

    public static final class Builder<T> {
        private Consumer<Throwable> errorCallback = null;
        private Action completeCallback = null;
        private Consumer<? super T> successCallback = null;
        private Consumer<? super Disposable> subscribeCallback;

        Builder<T> setErrorCallback(Consumer<Throwable> errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }
        Builder<T> setSuccessCallback(Consumer<? super T> successCallback) {
            this.successCallback = successCallback;
            return this;
        }

        /**
         * Unset callbacks stay null, and each handler except onSuccess checks for null before
         * calling.
         */
        CallbackMaybeObserver<T> build() {
            return new CallbackMaybeObserver<>(successCallback, errorCallback, completeCallback, subscribeCallback);
        }
    }
}
