package sdk.pendo.io.network.interfaces;

import io.reactivex.Observable;

import sdk.pendo.io.i0.p;
import sdk.pendo.io.j0.e_2;

public interface GetAuthToken {

    @e_2("v2/devices/getAccessTokenSigned")
    Observable<p<GetAuthTokenResponse>> getAccessTokenSigned();

    class GetAuthTokenResponse {
        public String accessToken;
    }
}
