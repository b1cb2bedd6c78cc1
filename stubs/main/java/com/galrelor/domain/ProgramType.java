// Stand-in for the maker's domain library (com.galrelor.domain): the kind of program a class, visit or service is.
package com.galrelor.domain;

public enum ProgramType {
    CLASS, ENROLLMENT, APPOINTMENT, ARRIVAL, RESOURCE, OTHER;

    /** The program type of a name as the backend writes it ("Class", "enrollment", ...); OTHER when unknown. */
    public static ProgramType fromString(String value) {
        if (value != null) {
            for (ProgramType type : values()) {
                if (type.name().equalsIgnoreCase(value.trim())) return type;
            }
        }
        return OTHER;
    }
}
