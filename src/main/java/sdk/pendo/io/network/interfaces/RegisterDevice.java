package sdk.pendo.io.network.interfaces;

import io.reactivex.Observable;

import sdk.pendo.io.i0.p;
import sdk.pendo.io.j0.l;
import sdk.pendo.io.v.b0;

public interface RegisterDevice {

    @l("v2/devices/register")
    Observable<p<DeviceRegistrationResponse>> registerDevice(@sdk.pendo.io.j0.a b0 body);

    class DeviceRegistrationResponse {
        public int deviceId;
    }
}
