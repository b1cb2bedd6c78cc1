/*
 * Holds payment-screen state (payment methods, payment configuration, consumption map and cart)
 * and converts it to and from a Bundle for saved-instance state. The configuration and cart travel
 * as JSON strings, the method list as a serializable ArrayList, and the consumption map as its own
 * nested bundle. fromBundle and fromBundleWithKey read a nested bundle under a key and never
 * return null. After a restore, the configuration's payment methods are set to the restored list,
 * and addPaymentMethod keeps the two in step.
 */
package com.weldaza.fma.util;

import android.os.Bundle;

import com.galrelor.android.api.sales.model.payments.PaymentConfiguration;
import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.android.api.sales.model.pos.cart.Cart;
import com.galrelor.android.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentSavedState {
    /**
     * The default key that fromBundle reads the nested state from. Each key is prefixed with the
     * class's simple name so the entries stay distinct inside a shared bundle.
     */
    public static final String KEY_POS_CACHE = PaymentSavedState.class.getSimpleName() + ".SAVED_INSTANCE_STATE_POS_CACHE";
    private static final String KEY_ALL_PAYMENT_METHODS = PaymentSavedState.class.getSimpleName() + ".SAVED_INSTANCE_STATE_ALL_PAYMENT_METHODS";
    private static final String KEY_PAYMENT_CONFIGURATION = PaymentSavedState.class.getSimpleName() + ".SAVED_INSTANCE_STATE_PAYMENT_CONFIGURATION";
    private static final String KEY_CONSUMPTION_MAP = PaymentSavedState.class.getSimpleName() + ".SAVED_INSTANCE_STATE_CONSUMPTION_MAP";
    private static final String KEY_CART = PaymentSavedState.class.getSimpleName() + ".SAVED_INSTANCE_STATE_CART";

    private ArrayList<PaymentMethod> paymentMethods;
    private Cart cart;
    private ConsumptionMap consumptionMap;
    private PaymentConfiguration paymentConfiguration;

    public PaymentSavedState() {
    }

    /**
     * A null outer bundle yields an empty instance. A missing entry under the key gives getBundle
     * null, so the constructor leaves every field null; either way the caller gets a non-null
     * object.
     */
    public static PaymentSavedState fromBundleWithKey(String key, Bundle bundle) {
        PaymentSavedState paymentSavedState = null;
        if (bundle != null) {
            paymentSavedState = new PaymentSavedState(bundle.getBundle(key));
        }
        return paymentSavedState == null ? new PaymentSavedState() : paymentSavedState;
    }

    public static PaymentSavedState fromBundle(Bundle bundle) {
        return fromBundleWithKey(KEY_POS_CACHE, bundle);
    }

    public PaymentSavedState(Bundle bundle) {
        if (bundle != null) {
            // Built whenever the outer bundle exists, passing whatever getBundle returns,
            // including null when no consumption map was saved.
            consumptionMap = new ConsumptionMap(bundle.getBundle(KEY_CONSUMPTION_MAP));

            paymentConfiguration = JsonUtils.fromJson(bundle.getString(KEY_PAYMENT_CONFIGURATION), PaymentConfiguration.class);
            // The unchecked cast trusts that toBundle stored a list here. The copy makes the field
            // an ArrayList, which toBundle can store again as Serializable.
            List<PaymentMethod> paymentMethodsList = (List<PaymentMethod>) bundle.getSerializable(KEY_ALL_PAYMENT_METHODS);
            if (paymentMethodsList != null) {
                paymentMethods = new ArrayList<>(paymentMethodsList);
            }
            // Points the configuration at the restored list, so later additions through
            // addPaymentMethod are seen by both.
            if (paymentMethods != null && paymentConfiguration != null) {
                paymentConfiguration.setPaymentMethods(paymentMethods);
            }
            cart = JsonUtils.fromJson(bundle.getString(KEY_CART), Cart.class);

        }
    }

    /**
     * Requires both paymentMethods and paymentConfiguration to be non-null. Duplicates are
     * detected with PaymentMethod.equals, for example: with list [A], adding A returns false, and
     * adding B returns true, makes the list [A, B] and re-sets it on the configuration.
     */
    public boolean addPaymentMethod(PaymentMethod paymentMethod) {
        boolean isNew = false;
        if (!paymentMethods.contains(paymentMethod)) {
            isNew = paymentMethods.add(paymentMethod);
            paymentConfiguration.setPaymentMethods(paymentMethods);
        }
        return isNew;
    }

    public ArrayList<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public Cart getCart() {
        return cart;
    }

    public ConsumptionMap getConsumptionMap() {
        return consumptionMap;
    }

    public PaymentConfiguration getPaymentConfiguration() {
        return paymentConfiguration;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Fields are written as they stand, null ones included; only the consumption map is
        // skipped when null, and a restore without it passes null to the ConsumptionMap
        // constructor.
        bundle.putSerializable(KEY_ALL_PAYMENT_METHODS, paymentMethods);
        bundle.putString(KEY_PAYMENT_CONFIGURATION, JsonUtils.toJson(paymentConfiguration));
        if (consumptionMap != null) {
            bundle.putBundle(KEY_CONSUMPTION_MAP, consumptionMap.toBundle());
        }
        bundle.putString(KEY_CART, JsonUtils.toJson(cart));
        return bundle;
    }

    public void setPaymentMethods(ArrayList<PaymentMethod> paymentMethods) {
        // Stores the reference without passing it to the configuration, unlike addPaymentMethod.
        this.paymentMethods = paymentMethods;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public void setConsumptionMap(ConsumptionMap consumptionMap) {
        this.consumptionMap = consumptionMap;
    }

    public void setPaymentConfiguration(PaymentConfiguration paymentConfiguration) {
        this.paymentConfiguration = paymentConfiguration;
    }
}
