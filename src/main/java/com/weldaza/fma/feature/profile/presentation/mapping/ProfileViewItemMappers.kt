/*
 * Turns profile inputs into view items. The two empty inputs become EmptyActionState values whose
 * texts are resolved through the Context, and a detail input becomes a PurchaseViewItem with a
 * short date and a currency price.
 */
package com.weldaza.fma.feature.profile.presentation.mapping

import android.content.Context
import com.weldaza.fma.feature.profile.toCurrencyString
import com.galrelor.connect.utils.time.DateFormatter
import com.weldaza.fma.feature.profile.presentation.EmptyActionState
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import com.weldaza.fma.feature.profile.presentation.ProfileInput
import com.weldaza.fma.feature.profile.presentation.PurchaseViewItem
import com.weldaza.willowlondon.R
import java.text.DateFormat

/**
 * Heading and subheading stay empty; only the action label is read, from the input's actionText
 * resource.
 */
fun ProfileInput.ActionEmptyInput.toActionEmptyViewItem(context: Context) =
    EmptyActionState(
        heading = "",
        subheading = "",
        action = ProfileAction.Action(context.getString(actionText))
    )

/**
 * All three texts are fixed wallet resources, so none of the input's own fields are read.
 */
fun ProfileInput.CardsEmptyInput.toCardsEmptyViewItem(context: Context) =
    EmptyActionState(
        heading = context.getString(R.string.profile_wallet_empty_cards_title),
        subheading = context.getString(R.string.profile_wallet_empty_cards_message),
        action = ProfileAction.Action(context.getString(R.string.add_a_card_button_text))
    )

/**
 * A new DateFormatter with DateFormat.SHORT is created on each call to format purchaseDate.
 */
fun ProfileInput.DetailInput.toDetailViewItem() =
    PurchaseViewItem(
        name = name,
        purchaseDate = DateFormatter.create(DateFormat.SHORT).format(purchaseDate),
        price = price.toCurrencyString()
    )
