// Stand-in for the maker's domain library (com.galrelor.domain): a site the Connect user is a client of.
package com.galrelor.domain;

public class UserSite {
    private int siteId;

    public int getSiteId() {
        return siteId;
    }
}
