/*
 * Retrofit service that POSTs a prepared body to a per-call URL and emits the full HTTP response
 * as an Observable.
 */
package sdk.pendo.io.network.interfaces;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface AnalyticsData {

    @POST
    Observable<Response<ResponseBody>> send(@Url String type, @Body RequestBody body);
}
