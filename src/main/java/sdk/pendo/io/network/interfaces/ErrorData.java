/*
 * Retrofit endpoint that posts a request body to v2/devices/errorData and returns the full HTTP
 * response as an Observable.
 */
package sdk.pendo.io.network.interfaces;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface ErrorData {

    @POST("v2/devices/errorData")
    Observable<Response<ResponseBody>> send(@Body RequestBody body);
}
