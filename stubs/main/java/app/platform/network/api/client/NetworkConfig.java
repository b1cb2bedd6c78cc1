// Stand-in for the maker's platform library (app.platform): the token and data service the platform's requests use.
package app.platform.network.api.client;

import com.galrelor.android.util.api.service.data.DataService;
import com.galrelor.domain.Token;

public final class NetworkConfig {
    private static Token token;
    private static DataService dataService;

    private NetworkConfig() {
    }

    public static void setToken(Token value) {
        token = value;
    }

    public static Token getToken() {
        return token;
    }

    public static void setDataService(DataService service) {
        dataService = service;
    }

    public static DataService getDataService() {
        return dataService;
    }
}
