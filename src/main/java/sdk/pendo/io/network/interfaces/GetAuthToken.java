/*
 * Retrofit endpoint that fetches a signed access token from v2/devices/getAccessTokenSigned; the
 * response body maps onto the accessToken field.
 */
package sdk.pendo.io.network.interfaces;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;

public interface GetAuthToken {

    @GET("v2/devices/getAccessTokenSigned")
    Observable<Response<GetAuthTokenResponse>> getAccessTokenSigned();

    class GetAuthTokenResponse {
        public String accessToken;
    }
}
