package com.weldaza.fma.feature.profile.presentation.mapping

import android.content.Context
import com.weldaza.fma.feature.profile.formatCurrency
import com.weldaza.fma.feature.profile.presentation.EmptyActionState
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import com.weldaza.fma.feature.profile.presentation.ProfileInput
import com.weldaza.fma.feature.profile.presentation.PurchaseViewItem
import com.weldaza.willowlondon.R
import java.text.DateFormat

fun ProfileInput.ActionEmptyInput.toProfileEmptyViewItem(context: Context) =
    EmptyActionState(
        message = "",
        actionText = "",
        action = ProfileAction.LabeledAction(context.getString(actionText))
    )

fun ProfileInput.CardsEmptyInput.toProfileEmptyViewItem(context: Context) =
    EmptyActionState(
        message = context.getString(R.string.profile_wallet_empty_cards_title),
        actionText = context.getString(R.string.profile_wallet_empty_cards_message),
        action = ProfileAction.LabeledAction(context.getString(R.string.add_a_card_button_text))
    )

fun ProfileInput.DetailInput.toPresentation() =
    PurchaseViewItem(
        description = name,
        date = com.galrelor.connect.utils.w.b.c(DateFormat.SHORT).b(purchaseDate),
        price = formatCurrency(price)
    )
