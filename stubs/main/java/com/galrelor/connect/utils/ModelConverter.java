// Stand-in for the maker's Connect utilities (com.galrelor.connect.utils): turns the SOAP services' visit into the
// domain library's visit.
package com.galrelor.connect.utils;

import com.galrelor.domain.Visit;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ModelConverter {
    private ModelConverter() {
    }

    public static Visit toDomainVisit(com.weldaza.fma.model.Visit visit) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        Visit result = new Visit();
        result.setId(visit.getClassID() != null ? visit.getClassID() : 0);
        result.setSiteVisitId(visit.getId() != null ? visit.getId() : 0);
        result.setClassName(visit.getName());
        result.setStartTimeString(visit.getStartDateTime() != null ? format.format(visit.getStartDateTime()) : null);
        result.setEndTimeString(visit.getEndDateTime() != null ? format.format(visit.getEndDateTime()) : null);
        return result;
    }
}
