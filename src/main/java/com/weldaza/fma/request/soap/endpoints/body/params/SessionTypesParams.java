package com.weldaza.fma.request.soap.endpoints.body.params;

/**
 * What a session types request asks for: the appointment types of some programs (all when none).
 */
public class SessionTypesParams {
    private final String programIds;

    public SessionTypesParams(String programIds) {
        this.programIds = programIds;
    }

    /** Comma separated program ids. */
    public String getProgramIds() {
        return programIds;
    }
}
