/*
 * Retrofit endpoint that posts a device registration body to v2/devices/register; the response
 * body maps onto the numeric deviceId field.
 */
package sdk.pendo.io.network.interfaces;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import okhttp3.RequestBody;

public interface RegisterDevice {

    @POST("v2/devices/register")
    Observable<Response<DeviceRegistrationResponse>> registerDevice(@Body RequestBody body);

    class DeviceRegistrationResponse {
        public int deviceId;
    }
}
