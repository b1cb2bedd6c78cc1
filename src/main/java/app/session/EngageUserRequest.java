/*
 * Specialises BaseApiRequest by supplying fixed strings for the user type and client name.
 */
package app.session;

import core.api.request.BaseApiRequest;

public class EngageUserRequest extends BaseApiRequest {

    public EngageUserRequest() {
    }

    @Override
    public String getUserType() {
        return "engage_user";
    }

    @Override
    public String getClientName() {
        return "androidengage";
    }
}
