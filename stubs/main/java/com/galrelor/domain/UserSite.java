// Stand-in for the maker's domain library (com.galrelor.domain): a site the Connect user is a client of.
package com.galrelor.domain;

public class UserSite {
    private long id;
    private int siteId;
    private String siteName;
    private int siteClientId;

    public long getId() {
        return id;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public int getSiteClientId() {
        return siteClientId;
    }
}
