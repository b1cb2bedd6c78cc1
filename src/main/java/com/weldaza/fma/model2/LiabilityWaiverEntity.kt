/*
 * Holds a liability waiver's required flag, enabled flag and text, with value equality over all
 * three. hashCode combines the same fields, so equal waivers hash alike and it stays consistent
 * with equals.
 */
package com.weldaza.fma.model2

class LiabilityWaiverEntity(
    val required: Boolean,
    val enabled: Boolean,
    val text: String
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is LiabilityWaiverEntity) {
            this.required == other.required && this.enabled == other.enabled && this.text == other.text
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Each boolean counts as 1 or 0. For example, required true, enabled false gives 31 * 1 +
        // 0 = 31 before the text hash is folded in.
        var result = if (required) 1 else 0
        result = 31 * result + (if (enabled) 1 else 0)
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "LiabilityWaiverEntity(required=$required, enabled=$enabled, text=$text)"
    }
}

typealias LiabilityWaiver = LiabilityWaiverEntity
