// Stand-in for the maker's domain library (com.galrelor.domain): whether a visit can be cancelled, in the order of
// VisitCancelModel's IsCancellable values.
package com.galrelor.domain;

public enum VisitCancelStatus {
    NON_CANCELLABLE,
    CANCELLABLE,
    CANCELLABLE_LATE,
    CANCELLED
}
