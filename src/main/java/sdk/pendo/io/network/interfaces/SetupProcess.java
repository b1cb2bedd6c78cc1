/*
 * Retrofit endpoints for the setup exchange: a GET of v2/devices/setup returns a Gson JsonObject,
 * and POSTs send request bodies to v2/devices/setup and v2/devices/debugData, returning the raw
 * response body.
 */
package sdk.pendo.io.network.interfaces;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface SetupProcess {

    @GET("v2/devices/setup")
    Observable<Response<JsonObject>> getSetup();

    @POST("v2/devices/setup")
    Observable<Response<ResponseBody>> send(@Body RequestBody body);

    @POST("v2/devices/debugData")
    Observable<Response<ResponseBody>> sendDebugData(@Body RequestBody body);
}
