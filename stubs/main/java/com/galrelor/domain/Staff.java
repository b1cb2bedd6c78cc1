// Stand-in for the maker's domain library (com.galrelor.domain): the teacher of a class, as Connect REST sends it.
package com.galrelor.domain;

public class Staff {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
