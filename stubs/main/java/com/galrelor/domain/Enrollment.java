// Stand-in for the maker's domain library (com.galrelor.domain): a session of an enrollment (workshop) as the Connect REST enrollment search lists it.
package com.galrelor.domain;

public class Enrollment extends ClassTypeObject {
}
