// Stand-in for the maker's sales library (shared.android.sales): checking out a cart, paid with the member's card on
// file, through the app's authorized API client at the backend the app's setting names.
package shared.android.sales.api.cart;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrelor.android.api.sales.model.pos.cart.Cart;
import com.galrelor.connect.utils.ApiUtils;
import com.galrelor.connect.utils.ConnectConfig;

import app.api.service.ApiClient;

public final class CartApi {
    private CartApi() {
    }

    /** Sells the cart's contents to the signed-in member at the site; answers the cart with its sale's id. */
    public static void checkout(int siteId, Cart cart, Response.Listener<Cart> listener, Response.ErrorListener errorListener) {
        ApiClient.getInstance().sendRequestWithBody(Request.Method.POST, ConnectConfig.current().api + "sales/cart/checkout",
                Cart.class, ApiUtils.getSiteHeaders(siteId), cart, listener, errorListener);
    }
}
