// Stand-in for the maker's domain library (com.galrelor.domain): whether a visit can be cancelled now (Connect REST).
package com.galrelor.domain.apiModels;

import com.google.gson.annotations.SerializedName;

public class VisitCancelModel {
    /** 0: started or not cancellable here, 1: cancellable, 2: only as a late cancel, 3: already cancelled. */
    @SerializedName("IsCancellable")
    public int isCancellable;

    public int getIsCancellable() {
        return isCancellable;
    }
}
