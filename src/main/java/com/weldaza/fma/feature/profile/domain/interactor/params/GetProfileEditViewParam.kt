/*
 * Gathers the strings, colours, birth-date limits and date formatter that a profile edit view
 * needs into one value, resolving the strings and colours from Android resources. create resolves
 * each resource id through the given Context and passes the results to the constructor. The
 * loading params, both birth-date bounds and the formatter keep their defaults. Those defaults are
 * computed each time an instance is built, so they reflect the clock and locale at that moment.
 */
package com.weldaza.fma.feature.profile.domain.interactor.params

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.weldaza.fma.context.resolveColorAttribute
import com.weldaza.fma.feature.profile.domain.model.ClientInformationParam
import com.weldaza.fma.feature.profile.usecase.params.ProfileLoadParams
import com.weldaza.fma.util.getDateTimeFormatter
import com.weldaza.willowlondon.R
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * As a data class, instances compare by every field, including the date bounds. Example: an
 * instance built at 15:30 UTC has maxBirthDate at 00:00 UTC that day and minBirthDate at 00:00 on
 * the same calendar day 120 years earlier, so two instances built on the same UTC day share both
 * bounds.
 */
data class GetProfileEditViewParam(
    val emptyFullName: String,
    @ColorInt val emptyFullNameColor: Int,
    @ColorInt val fullNameColor: Int,

    val fieldRequiredErrorMessage: String,
    val countryRequiredErrorMessage: String,
    val stateRequiredErrorMessage: String,
    val dateInvalidErrorMessage: String,

    val notApplicableText: String,

    val noNetworkErrorHeader: String,
    val noNetworkErrorSubHeader: String,
    val genericErrorMessage: String,

    // The client record as the studio holds it now (a signed waiver, a saved change), kept as the stored one
    val getClientProfileParam: ProfileLoadParams = ProfileLoadParams.from(ProfileLoadParams(ClientInformationParam(useDefaultState = true))),

    // Oldest accepted birth date is 120 years ago, truncated to the day.
    val minBirthDate: Instant = OffsetDateTime
        .now(ZoneOffset.UTC).minusYears(120)
        .truncatedTo(ChronoUnit.DAYS).toInstant(),
    val maxBirthDate: Instant = OffsetDateTime
        .now(ZoneOffset.UTC)
        .truncatedTo(ChronoUnit.DAYS).toInstant(),
    val birthDateFormatter: DateTimeFormatter = getDateTimeFormatter(Locale.getDefault())

) {

    companion object {
        /**
         * Every id has a default, so callers usually pass only the context and override just the
         * ids they want to change.
         */
        fun create(
            context: Context,
            @StringRes emptyFullNameId: Int = R.string.edit_profile_missing_name,
            @ColorRes emptyFullNameColorId: Int = R.color.aurora_error,
            @AttrRes fullNameColorId: Int = R.attr.primaryTextColor,

            @StringRes fieldRequiredErrorMessageId: Int = R.string.error_field_required,
            @StringRes countryRequiredErrorMessageId: Int = R.string.requirement_country_missing,
            @StringRes stateRequiredErrorMessageId: Int = R.string.requirement_state_missing,
            @StringRes dateInvalidErrorMessageId: Int = R.string.create_account_birthday_validation_error,

            @StringRes notApplicableTextId: Int = R.string.edit_profile_not_applicable,

            @StringRes noNetworkErrorHeaderId: Int = R.string.generic_error_message_network_unavailable_header,
            @StringRes noNetworkErrorSubHeaderId: Int = R.string.generic_error_message_network_unavailable_sub_header,
            @StringRes genericErrorMessageId: Int = R.string.sorry_we_could_not_load_this
        ): GetProfileEditViewParam {
            val emptyFullName = context.getString(emptyFullNameId)
            // A colour resource id is read directly with ContextCompat.getColor, with no theme
            // attribute lookup.
            val emptyFullNameColor = ContextCompat.getColor(context, emptyFullNameColorId)
            // This id is an attribute, not a colour resource, so it goes through the attribute
            // resolver and depends on the context's theme.
            val fullNameColor = context.resolveColorAttribute(fullNameColorId)


            // Arguments are positional, so their order must match the constructor. The message
            // fields are all Strings, so a swapped pair would still compile. The defaulted
            // trailing fields are left out.
            return GetProfileEditViewParam(
                emptyFullName, emptyFullNameColor, fullNameColor,

                context.getString(fieldRequiredErrorMessageId),
                context.getString(countryRequiredErrorMessageId),
                context.getString(stateRequiredErrorMessageId),
                context.getString(dateInvalidErrorMessageId),

                context.getString(notApplicableTextId),

                context.getString(noNetworkErrorHeaderId),
                context.getString(noNetworkErrorSubHeaderId),
                context.getString(genericErrorMessageId)
            )
        }
    }
}
