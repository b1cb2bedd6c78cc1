// Stand-in for the maker's domain library (com.galrelor.domain): a class or enrollment as the Connect API lists it.
package com.galrelor.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassTypeObject implements Parcelable {
    private String name;

    public ClassTypeObject() {
    }

    protected ClassTypeObject(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClassTypeObject> CREATOR = new Creator<ClassTypeObject>() {
        @Override
        public ClassTypeObject createFromParcel(Parcel in) {
            return new ClassTypeObject(in);
        }

        @Override
        public ClassTypeObject[] newArray(int size) {
            return new ClassTypeObject[size];
        }
    };
}
