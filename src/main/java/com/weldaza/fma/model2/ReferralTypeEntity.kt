/*
 * Wraps a referral type name in a value object whose equality, hash and text form all depend on
 * that name alone.
 */
package com.weldaza.fma.model2

class ReferralTypeEntity(
    val name: String
) {
    fun equals(that: ReferralTypeEntity?): Boolean {
        if (this === that) return true

        // A null argument gives null here, which never equals the non-null name, so the result is
        // false.
        return name == that?.name
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReferralTypeEntity) return false
        return equals(that = other)
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "ReferralTypeEntity(name=$name)"
    }
}
