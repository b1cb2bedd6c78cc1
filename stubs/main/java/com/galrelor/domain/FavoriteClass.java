// Stand-in for the maker's domain library (com.galrelor.domain): a class as the Connect REST class search lists it.
package com.galrelor.domain;

public class FavoriteClass extends ClassTypeObject {
}
