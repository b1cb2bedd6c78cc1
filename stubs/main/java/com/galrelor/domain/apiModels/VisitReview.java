// Stand-in for the maker's domain library (com.galrelor.domain): a review the member posts of a visit.
package com.galrelor.domain.apiModels;

public class VisitReview {
}
