package sdk.pendo.io.network.interfaces;

import io.reactivex.Observable;

import sdk.pendo.io.i0.p;
import sdk.pendo.io.j0.e_2;
import sdk.pendo.io.models.InitModel;

public interface Init {

    @e_2("v2/devices/init")
    Observable<p<InitModel>> initSdk();
}
