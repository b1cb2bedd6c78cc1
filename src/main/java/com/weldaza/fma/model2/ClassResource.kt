/*
 * Says where a class takes place: either one shared unassigned marker or a named room. Rooms
 * compare, hash and print by name alone.
 */
package com.weldaza.fma.model2

sealed class ClassResource{
    object UnassignedResource : ClassResource()

    class RoomResource(
        val name: String
    ) : ClassResource() {
        fun equals(that: RoomResource?): Boolean {
            if (this === that) return true

            // A null argument yields null here, which never equals the non-null name, so the
            // result is false.
            return name == that?.name
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RoomResource) return false
            // The named argument picks the RoomResource overload above rather than calling this
            // method again.
            return equals(that = other)
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return "Room(name=$name)"
        }
    }
}
