/*
 * Adapts plain RxJava callbacks into a disposable observer that never lets a callback exception
 * escape, because each one is logged instead. Instances come from create or the package-local
 * builder, and create pairs the given next callback with a default ErrorConsumer. Errors go to
 * ErrorLogger unless shouldReport filters them out, and are then handed to the error callback.
 */
package sdk.pendo.io.rx;

import androidx.annotation.NonNull;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.security.cert.CertPathValidatorException;
import java.util.NoSuchElementException;

import sdk.pendo.io.functions.ErrorConsumer;
import sdk.pendo.io.logging.InsertLogger;

public final class CallbackDisposableObserver<T> extends DisposableObserver<T> {

    private Consumer<? super T> nextCallback;
    private Consumer<Throwable> errorCallback;
    private Action completeCallback;

    private CallbackDisposableObserver(Consumer<? super T> nextCallback, Consumer<Throwable> errorCallback, Action completeCallback)
    {
        this.nextCallback = nextCallback;
        this.errorCallback = errorCallback;
        this.completeCallback = completeCallback;
    }

    @NonNull
    public static <T> CallbackDisposableObserver<T> create(@NonNull final Consumer<T> onNext) {
        if (onNext == null) {
            throw new IllegalArgumentException("onNext can not be null");
        }
        return new Builder<T>().setNextCallback(onNext).setErrorCallback(new ErrorConsumer()).build();
    }

    /**
     * NoSuchElementException and CertPathValidatorException are treated as expected and kept out
     * of ErrorLogger, though the error callback still receives them.
     */
    public static boolean shouldReport(Throwable e) {
        return !(e instanceof NoSuchElementException || e instanceof CertPathValidatorException);
    }

    @Override
    public void onComplete() {
        if (null != completeCallback) {
            try {
                // A failing completion callback is logged and swallowed rather than propagated
                // back into the emitting stream.
                completeCallback.run();
            } catch (Exception e) {
                InsertLogger.e(e, e.getMessage());
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // Reporting happens before the callback runs, so a throwing callback cannot prevent it.
        if (shouldReport(t)) {
            sdk.pendo.io.util.ErrorLogger.log(t);
        }
        if (null != errorCallback) {
            try {
                errorCallback.accept(t);
            } catch (Exception e) {
                InsertLogger.e(e, e.getMessage());
            }
        }
    }

    @Override
    public void onNext(T t) {
        try {
            // This call is not null-checked: create guarantees a callback, and a
            // NullPointerException from a builder without one would be caught and logged below.
            nextCallback.accept(t);
        } catch (Exception e) {
            InsertLogger.e(e, e.getMessage());
        }
    }

    public static final class Builder<T> {
        private Consumer<Throwable> errorCallback = null;
        private Action completeCallback = null;
        private Consumer<? super T> nextCallback = null;

        Builder<T> setErrorCallback(Consumer<Throwable> errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        Builder<T> setNextCallback(Consumer<? super T> nextCallback) {
            this.nextCallback = nextCallback;
            return this;
        }

        CallbackDisposableObserver<T> build() {
            return new CallbackDisposableObserver<>(nextCallback, errorCallback, completeCallback);
        }
    }
}
