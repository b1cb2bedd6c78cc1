/*
 * Describes a birth date field for display as a FieldView over Instant with nullable display text.
 * It holds visibility, enabled and error state, the chosen Instant, its shown string, the
 * formatter and the allowed date range. Equality, hashing and toString are hand-written.
 */
package com.weldaza.fma.feature.profile.presentation

import java.time.Instant
import java.time.format.DateTimeFormatter

class ProfileBirthDateView(
    override val visible: Boolean,
    override val enabled: Boolean,
    override val error: String?,
    val entity: Instant?,
    override val displayValue: String?,
    val formatter: DateTimeFormatter,
    val minDate: Instant,
    val maxDate: Instant
) : FieldView<Instant, String?> {

    /**
     * DateTimeFormatter does not override equals, so the formatter matches only when both views
     * share the same formatter instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ProfileBirthDateView &&
                visible == other.visible &&
                enabled == other.enabled &&
                error == other.error &&
                entity == other.entity &&
                displayValue == other.displayValue &&
                formatter == other.formatter &&
                minDate == other.minDate &&
                maxDate == other.maxDate
    }

    override fun hashCode(): Int {
        var result = if (visible) 1 else 0
        result = 31 * result + (if (enabled) 1 else 0)
        // Each nullable property hashes to 0 when null, so a view with no error and no entity
        // still gets a stable hash.
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (entity?.hashCode() ?: 0)
        result = 31 * result + (displayValue?.hashCode() ?: 0)
        result = 31 * result + formatter.hashCode()
        result = 31 * result + minDate.hashCode()
        result = 31 * result + maxDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfileBirthDateView(visible=$visible, enabled=$enabled, error=$error, " +
                "entity=$entity, displayValue=$displayValue, formatter=$formatter, " +
                "minDate=$minDate, maxDate=$maxDate)"
    }
}
