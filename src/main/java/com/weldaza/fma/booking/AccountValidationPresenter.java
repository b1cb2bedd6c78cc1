/*
 * Turns the outcome of connecting a client and loading the booking flow into one result for a view
 * listener. startBooking marks the presenter busy and calls startAccountCreation, which makes a
 * fresh latch, connects the client and loads the booking flow. The account-validation callbacks
 * funnel into validationSubscriberFinished, which stores the client and waits on a background
 * thread. It waits for the latch, released by onSuccess or onFailure, or for 10 seconds.
 * handleResult then runs on the handler's thread and reads the gym settings and booking-flow
 * checks. It picks one outcome: checkout, profile, signup or error.
 */
package com.weldaza.fma.booking;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.weldaza.fma.Application;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.error.ServiceException;
import com.weldaza.fma.feature.navigation.account.ResultCallback;
import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberClientHasRequiredInfo;
import com.weldaza.fma.model.Client;
import com.weldaza.willowlondon.R;
import com.galrelor.domain.EngageUser;
import com.galrelor.domain.User;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

public abstract class AccountValidationPresenter
        <T, L extends AccountValidationPresenter.AccountValidationListener>
        extends BasePresenter
        implements com.weldaza.fma.feature.navigation.account.AccountValidationListener, ResultCallback {

    /**
     * Released by either ResultCallback method; handleResult runs only after that release or the
     * 10-second timeout.
     */
    private CountDownLatch latch;
    private ClientLoginTask accountValidator;
    protected CoroutineLoader bookingFlow;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter, so
     * results are posted back to that thread.
     */
    private Handler handler = new Handler();
    /**
     * Set by startBooking and cleared before any error, profile or signup outcome is reported; the
     * checkout-ready path leaves it set for the subclass.
     */
    private boolean busy;
    private final Lazy<GetSubscriberClientHasRequiredInfo> navigationRouter =
            KoinJavaComponent.inject(GetSubscriberClientHasRequiredInfo.class);

    private AppPreferences dataManager;
    private L listener;

    public AccountValidationPresenter(Fragment fragment, AppPreferences manager, L viewListener) {
        listener = viewListener;
        accountValidator = new ClientLoginTask(manager, fragment, this);
        // The flow gets this presenter as its callback, so its onSuccess or onFailure is what
        // counts the latch down.
        bookingFlow = new CoroutineLoader(this, navigationRouter.getValue());
        dataManager = manager;
    }

    private void connectClient() {
        accountValidator.connectWithAutoSync(true);
    }

    @Override
    public void prepareForConversion(String convertEmail, String password, EngageUser engageUser) {

    }

    @Override
    public void validationAccountAlreadyExists(String updatedPassword) {
        // An existing account ends the attempt by clearing busy only; the listener hears nothing.
        setBusy(false);
    }
     @Override
    public void validationAnonymous() {
        ServiceException serviceException = new ServiceException(Application.requireInstance().getString(R.string.user_credentials_expired));
        // Sent through the normal result path with a null client and an error, so it always lands
        // in the error branch of handleResult.
        validationSubscriberFinished(null, serviceException);
    }

    @Override
    public void validationConnectFinished(User connectedUser, Exception e) {
        // A finished connect runs the connect-and-load sequence again, with a new latch.
        startAccountCreation();
    }

    @Override
    public void validationWillStart() {
    }

    private void startAccountCreation() {
        // A count of 1 means a single onSuccess or onFailure call releases the waiting thread.
        latch = new CountDownLatch(1);

        // connect to remote system
        connectClient();

        loadBookingFlow();
    }

    @Override
    public void validationSubscriberFinished(final Client client, final Exception error) {
        // Stored before waiting, even when the client is null.
        Application.requireInstance().getCredentialsManager().setClient(client);

        /**
         * Waits for the latch on a separate thread, then handles the result on the handler's thread
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The boolean result is ignored, so a timeout leads to handling just as a
                    // countdown does; an interrupt is only printed.
                    AccountValidationPresenter.this.latch.await(10, TimeUnit.SECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Listener callbacks and busy changes happen on the handler's thread, not on this
                // worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(error, client);
                    }
                });
            }

            private void handleResult(Exception error, Client client) {
                GymSettings gymSettings = null;
                boolean account_creation = false;
                boolean edit_profile = false;

                // Without location info or settings, both flags stay false, so only a non-null
                // client with no error reaches the success branch.
                if (dataManager.getLocationInfo() != null) {
                    gymSettings = dataManager.getLocationInfo().getSettings();
                }

                if(gymSettings != null) {
                    account_creation = gymSettings.getEnableCreateAccount();
                }

                if(gymSettings != null) {
                    edit_profile = gymSettings.getAllowEditProfile();
                }

                // Example: error null, client null and account creation on goes to the success
                // branch; the same with creation off goes to the error branch.
                if (error == null && (client != null || account_creation)) {

                    /**
                     * The client has not filled in the required fields, so the booking cannot go on:
                     * report the error (or the failed checkout when the profile can be edited).
                     */
                    if (!bookingFlow.hasRequiredFields()) {
                        // When required fields are missing and the profile can't be edited, an
                        // error is reported; when it can be edited, onCheckoutFailed asks for the
                        // profile.
                        if(!edit_profile) {
                            ServiceException serviceException = new ServiceException(Application.requireInstance().getString(R.string.booking_create_account_disabled));
                            setBusy(false);
                            if (listener != null) {
                                listener.onError(serviceException);
                            }
                        } else {
                            onCheckoutFailed();
                        }
                    } else {
                        // Both checks passed, so control passes to the subclass while busy stays
                        // true.
                        if (bookingFlow.hasBillingInfo()) {
                            /**
                             * The client has the required fields and billing info, so we can continue with the checkout
                             */
                            onCheckoutReady();
                        } else {
                            setBusy(false);
                            // No billing info: an editable profile leads to a signup request;
                            // otherwise the create-account-disabled error is reported.
                            if(!edit_profile) {
                                String locationNoCreditErrorMessage = Application.requireInstance().getString(R.string.booking_create_account_disabled);
                                Exception serviceException = new ServiceException(locationNoCreditErrorMessage);
                                if (listener != null) {
                                    listener.onError(serviceException);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onSignupRequired();
                                }
                            }
                        }
                    }

                } else {
                    Exception serviceException = null;
                    // With creation disabled, the generic message wraps an error that may be null,
                    // for example a null client with no error.
                    if(!account_creation) {
                        String locationNoCreditErrorMessage = Application.requireInstance().getString(R.string.booking_create_account_disabled);

                        serviceException = new ServiceException(locationNoCreditErrorMessage, error);
                    } else {
                        // Reached only with a non-null error, because enabled creation and no
                        // error would have taken the success branch.
                        serviceException = new ServiceException(error.getMessage(), error);
                    }

                    setBusy(false);
                    if (listener != null) {
                        listener.onError(serviceException);
                    }
                }
            }
        }).start();
    }

    @Override
    public void onFailure(Exception error) {
        // The failure itself isn't passed on; handleResult relies on the booking-flow checks
        // instead.
        latch.countDown();
    }

    @Override
    public void onSuccess() {
        latch.countDown();
    }

    private void loadBookingFlow() {
        bookingFlow.load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Every listener call in handleResult checks for null, so a result posted after destroy
        // reaches no view.
        setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (accountValidator != null) {
            accountValidator.onResume();
        }

        // The manager is restored from the shared AppPreferences instance, because handleResult
        // reads location info from it.
        if(dataManager == null) {
            dataManager = AppPreferences.getInstance(Application.requireInstance());
        }

        if (bookingFlow != null) {
            bookingFlow.onResume();
        }
    }

    protected AppPreferences getDataManager() {
        return dataManager;
    }

    public L getListener() {
        return listener;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void setBusy(boolean isBusy) {
        this.busy = isBusy;
    }

    /**
     * Marks the presenter busy and starts connecting the client and loading the booking flow.
     */
    protected void startBooking() {
        setBusy(true);
        startAccountCreation();
    }

    //region Checkout
    protected abstract void onCheckoutReady();

    private void onCheckoutFailed() {
        setBusy(false);

        if (listener != null){
            listener.onProfileRequired();
        }
    }

    /**
     * Receives every non-checkout outcome; checkout success goes to onCheckoutReady instead.
     */
    public interface AccountValidationListener {
        void onError(Exception error);
        void onProfileRequired();
        void onSignupRequired();
    }

    // endregion
}
