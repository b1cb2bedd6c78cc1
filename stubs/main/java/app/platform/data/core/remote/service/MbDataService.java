// Stand-in for the maker's platform library (app.platform): hands on the app's data service, app.api.service.ApiClient.
package app.platform.data.core.remote.service;

import com.galrelor.android.util.api.service.data.DataService;

import app.api.service.ApiClient;

public final class MbDataService {
    private MbDataService() {
    }

    public static DataService getServiceInstance() {
        return ApiClient.getInstance();
    }
}
