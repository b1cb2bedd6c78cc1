// Stand-in for the maker's domain library (com.galrelor.domain.comparator): the orders classes are listed in.
package com.galrelor.domain.comparator;

import com.galrelor.domain.ClassTypeObject;

import java.util.Comparator;
import java.util.Date;

public final class ClassObjectOrderHelper {
    private ClassObjectOrderHelper() {
    }

    /** Earliest start first; classes without a start last. */
    public static Comparator<ClassTypeObject> getClassDateTimeComparator() {
        return Comparator.comparing(ClassTypeObject::getStartDate, Comparator.nullsLast(Comparator.<Date>naturalOrder()));
    }
}
