/*
 * Models a staff slot as either a named staff member, a substitute, or an empty singleton, all
 * parcelable. Named and Substitute delegate parceling entirely to StaffEntity's layout and write
 * no tag for the case. The reader must therefore already know which case's CREATOR to use. Empty
 * writes a single int flag instead.
 */
package com.weldaza.fma.model2

import android.os.Parcel
import android.os.Parcelable

sealed class StaffRole : Parcelable {

    class Named(val staff: StaffEntity) : StaffRole() {
        /**
         * Compares only within the same case, so a Named and a Substitute holding the same staff
         * are unequal even though their hashCodes match.
         */
        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other is Named) {
                this.staff == other.staff
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return staff.hashCode()
        }

        override fun toString(): String {
            return "Named(staff=$staff)"
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes only the staff fields. NamedCreator reads them back through
            // StaffEntity.CREATOR.
            staff.writeToParcel(dest, 0)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Named> = NamedCreator()

            class NamedCreator() : Parcelable.Creator<Named> {
                override fun createFromParcel(source: Parcel): Named {
                    return Named(StaffEntity.CREATOR.createFromParcel(source))
                }

                override fun newArray(size: Int): Array<Named?> = arrayOfNulls(size)
            }
        }
    }

    class Substitute(val staff: StaffEntity) : StaffRole() {
        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other is Substitute) {
                this.staff == other.staff
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return staff.hashCode()
        }

        override fun toString(): String {
            return "Substitute(staff=$staff)"
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Produces the same bytes as Named for the same staff, so the case is recoverable only
            // from the CREATOR chosen when reading.
            staff.writeToParcel(dest, 0)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Substitute> = SubstituteCreator()

            class SubstituteCreator() : Parcelable.Creator<Substitute> {
                override fun createFromParcel(source: Parcel): Substitute {
                    return Substitute(StaffEntity.CREATOR.createFromParcel(source))
                }

                override fun newArray(size: Int): Array<Substitute?> = arrayOfNulls(size)
            }
        }
    }

    object Empty : StaffRole() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes 1 as a presence flag. EmptyCreator maps any non-zero value to the Empty
            // singleton and 0 to null.
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Empty> = EmptyCreator()

        class EmptyCreator() : Parcelable.Creator<Empty> {
            // The nullable return type lets a 0 flag produce null instead of Empty.
            override fun createFromParcel(source: Parcel): Empty? {
                val empty = source.readInt() != 0
                return if (empty) Empty else null
            }

            override fun newArray(size: Int): Array<Empty?> = arrayOfNulls(size)
        }
    }
}
