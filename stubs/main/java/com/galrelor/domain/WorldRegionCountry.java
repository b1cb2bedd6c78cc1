// Stand-in for the maker's domain library (com.galrelor.domain): a country of the world regions endpoint.
package com.galrelor.domain;

public class WorldRegionCountry {
    private int id;

    public int getId() {
        return id;
    }
}
