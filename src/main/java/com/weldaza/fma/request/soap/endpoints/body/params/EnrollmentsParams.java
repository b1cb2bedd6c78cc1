package com.weldaza.fma.request.soap.endpoints.body.params;

import java.util.Date;

/**
 * What a GetEnrollments request asks for: the enrollments not ended by a day, of some programs (all when none).
 */
public class EnrollmentsParams {
    private final Date startDate;
    private final String programIds;

    public EnrollmentsParams(Date startDate, String programIds) {
        this.startDate = startDate;
        this.programIds = programIds;
    }

    public Date getStartDate() {
        return startDate;
    }

    /** Comma separated program ids. */
    public String getProgramIds() {
        return programIds;
    }
}
