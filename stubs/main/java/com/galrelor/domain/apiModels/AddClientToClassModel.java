// Stand-in for the maker's domain library (com.galrelor.domain): the body that books the member into a class.
package com.galrelor.domain.apiModels;

public class AddClientToClassModel {
    private final long classId;

    public AddClientToClassModel(long classId) {
        this.classId = classId;
    }
}
