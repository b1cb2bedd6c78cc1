/*
 * Retrofit endpoint that fetches SDK init data from v2/devices/init as an InitModel.
 */
package sdk.pendo.io.network.interfaces;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import sdk.pendo.io.models.InitModel;

public interface Init {

    @GET("v2/devices/init")
    Observable<Response<InitModel>> initSdk();
}
