// Stand-in for the maker's domain library (com.galrelor.domain): a Connect REST answer the app reads with Gson.
package com.galrelor.domain;

public class FavoriteClass {
}
