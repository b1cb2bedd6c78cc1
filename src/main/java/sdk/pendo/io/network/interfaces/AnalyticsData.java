package sdk.pendo.io.network.interfaces;

import io.reactivex.Observable;

import sdk.pendo.io.i0.p;
import sdk.pendo.io.j0.l;
import sdk.pendo.io.j0.u;
import sdk.pendo.io.v.b0;
import sdk.pendo.io.v.d0;

public interface AnalyticsData {

    @l
    Observable<p<d0>> send(@u String type, @sdk.pendo.io.j0.a b0 body);
}
