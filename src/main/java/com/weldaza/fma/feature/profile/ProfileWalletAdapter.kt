/*
 * Shows the profile wallet as a sectioned list of payment methods, account balances, purchase
 * history and empty-state rows, all built from one list of ProfileInput items. getItemViewType
 * splits the base adapter's item rows into four wallet types by the item's subtype. getLayoutResId
 * and createViewHolder pick the row layout and holder for each type, and bindViewHolder converts
 * the item through the presentation mappers before the holder fills its views. Clicks reach the
 * caller through two weakly held listeners: the trash can reports a position, and the empty-state
 * button reports nothing.
 */
package com.weldaza.fma.feature.profile

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.willowlondon.R.id as ViewIds
import com.weldaza.fma.model2.PaymentMethod2
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.fma.feature.profile.presentation.AccountBalancePresentation
import com.weldaza.fma.feature.profile.presentation.EmptyActionState
import com.weldaza.fma.feature.profile.presentation.PaymentMethodView
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import com.weldaza.fma.feature.profile.presentation.ProfileInput
import com.weldaza.fma.feature.profile.presentation.PurchaseViewItem
import com.weldaza.fma.feature.profile.presentation.mapping.toAccountBalancePresentation
import com.weldaza.fma.feature.profile.presentation.mapping.toCreditCardPresentation
import com.weldaza.fma.feature.profile.presentation.mapping.toGiftCardPresentation
import com.weldaza.fma.feature.profile.presentation.mapping.toActionEmptyViewItem
import com.weldaza.fma.feature.profile.presentation.mapping.toCardsEmptyViewItem
import com.weldaza.fma.feature.profile.presentation.mapping.toDetailViewItem
import com.weldaza.fma.context.resolveColorAttribute
import com.weldaza.fma.views.fragments.adapters.BaseListAdapter
import com.weldaza.willowlondon.R
import java.lang.ref.WeakReference

/**
 * Section titles come from createSectionProvider. It lives in the companion object because the
 * provider must exist before the superclass constructor runs, when there is no instance yet.
 */
class ProfileWalletAdapter(context: Context, items: List<ProfileInput>) :
    BaseListAdapter<ProfileInput>(
        context,
        R.layout.profile_schedule_header_row,
        android.R.id.text1,
        items,
        createSectionProvider(context)
    ) {

    /**
     * Headers are switched on once, at construction. Nothing in this class turns them off again.
     */
    init {
        setSectionHeadersEnabled(true)
    }

    /**
     * Only a weak reference is kept, so the caller must hold its own strong reference to the
     * lambda. Once the lambda is collected, the empty-state button click silently does nothing.
     */
    private var unitListenerRef: WeakReference<() -> Unit>? = null
    fun setUnitListener(listener: () -> Unit) {
        unitListenerRef = WeakReference(listener)
    }

    /**
     * Also held weakly, with the same rule. If the lambda is collected, trash can clicks are
     * dropped.
     */
    private var intListenerRef: WeakReference<(pos: Int) -> Unit>? = null
    fun setIntListener(listener: (pos: Int) -> Unit) {
        intListenerRef = WeakReference(listener)
    }

    /**
     * Fills a card or gift card row. Every optional field sets its own visibility on each bind, so
     * a recycled row never shows a field from its previous item.
     */
    inner class PaymentMethodViewHolder(itemView: View) : BaseViewHolder(itemView) {

        fun bindPaymentMethod(item: PaymentMethodView) {

            // Only positive values are treated as drawable resource ids. For 0 or below, the image
            // view is left untouched.
            if(item.cardImageResource > 0){
                val drawable: Drawable? = ContextCompat.getDrawable(itemView.context, item.cardImageResource)
                itemView.requireViewById<ImageView>(ViewIds.cardImage).setImageDrawable(drawable)
            }

            itemView.requireViewById<TextView>(ViewIds.cardType).text = item.cardDescription

            if(item.cardLastFour.isNotBlank()){
                itemView.requireViewById<TextView>(ViewIds.cardLastFourDigits).text = item.cardLastFour
                itemView.requireViewById<TextView>(ViewIds.cardLastFourDigits).visibility = View.VISIBLE
                itemView.requireViewById<ImageView>(ViewIds.graySegments).visibility = View.VISIBLE
            }else{
                itemView.requireViewById<TextView>(ViewIds.cardLastFourDigits).visibility = View.GONE
                itemView.requireViewById<ImageView>(ViewIds.graySegments).visibility = View.GONE
            }

            // A non-blank balance marks a gift card row: the balance is shown and the trash can is
            // hidden. Otherwise the trash can is shown unless the card is a subscriber card, and
            // its debounced click reports the holder's layoutPosition at click time, not the
            // position it was bound with.
            if(item.giftCardBalance.isNotBlank()){
                itemView.requireViewById<TextView>(ViewIds.giftCardBalance).text = item.giftCardBalance
                itemView.requireViewById<TextView>(ViewIds.giftCardBalance).visibility = View.VISIBLE
                itemView.requireViewById<ImageView>(ViewIds.trashCanImage).visibility = View.GONE
            }else{
                itemView.requireViewById<TextView>(ViewIds.giftCardBalance).visibility = View.GONE
                itemView.requireViewById<ImageView>(ViewIds.trashCanImage).visibility = if (item.isSubscriberCC) View.GONE else View.VISIBLE
                itemView.requireViewById<ImageView>(ViewIds.trashCanImage).onDebounceClickDo {
                    intListenerRef?.get()?.invoke(layoutPosition)
                }
            }

            itemView.requireViewById<TextView>(ViewIds.cardSecondaryInfo).text = item.cardSecondaryInfo
            itemView.requireViewById<TextView>(ViewIds.cardSecondaryInfo).visibility = if (item.cardSecondaryInfo.isBlank()) View.GONE else View.VISIBLE

            if (item.cardExpirationInfo.isNotBlank()) {
                itemView.requireViewById<TextView>(ViewIds.cardExpirationInfo).text = item.cardExpirationInfo
                itemView.requireViewById<TextView>(ViewIds.cardExpirationInfo).visibility = View.VISIBLE
            } else {
                itemView.requireViewById<TextView>(ViewIds.cardExpirationInfo).visibility = View.GONE
            }
            // These are theme attributes, not colors. resolveColorAttribute turns the chosen
            // attribute into a color against the row's context, so the text color follows the
            // current theme. It is set even when the expiration text is hidden.
            val expirationColor = if (item.isExpired) {
                R.attr.errorTextColor
            } else {
                R.attr.secondaryTextColor
            }
            itemView.requireViewById<TextView>(ViewIds.cardExpirationInfo)
                .setTextColor(itemView.context.resolveColorAttribute(expirationColor))
        }
    }

    /**
     * Writes an already formatted balance string. The text color comes ready-made from the
     * presentation item.
     */
    private inner class AccountBalanceViewHolder(itemView: View) : BaseViewHolder(itemView) {

        fun bindAccountBalance(item: AccountBalancePresentation) {

            itemView.requireViewById<TextView>(ViewIds.locationName).text = item.locationName
            itemView.requireViewById<TextView>(ViewIds.balance).text = item.balance
            itemView.requireViewById<TextView>(ViewIds.balance).setTextColor(item.balanceColor)
        }
    }

    /**
     * The purchase date is inserted into a string resource rather than shown raw.
     */
    private inner class PurchaseViewHolder(itemView: View) : BaseViewHolder(itemView) {

        fun bindPurchase(item: PurchaseViewItem) {

            itemView.requireViewById<TextView>(ViewIds.purchaseName).text = item.name
            itemView.requireViewById<TextView>(ViewIds.purchaseDate).text =
                itemView.context.getString(R.string.profile_wallet_item_purchased, item.purchaseDate)
            itemView.requireViewById<TextView>(ViewIds.purchasePrice).text = item.price
        }
    }

    /**
     * Shared by both empty inputs. Blank heading or subheading text collapses that view.
     */
    private inner class EmptyActionViewHolder(itemView: View) : BaseViewHolder(itemView) {

        fun bindEmptyAction(item: EmptyActionState) {

            itemView.requireViewById<TextView>(ViewIds.emptyHeading).text = item.heading
            itemView.requireViewById<TextView>(ViewIds.emptyHeading).visibility = if (item.heading.isBlank()) View.GONE else View.VISIBLE

            itemView.requireViewById<TextView>(ViewIds.emptySubheading).text = item.subheading
            itemView.requireViewById<TextView>(ViewIds.emptySubheading).visibility =
                if (item.subheading.isBlank()) View.GONE else View.VISIBLE

            // Only a ProfileAction.Action shows the button. Its click invokes the unit listener
            // and does not say which row was tapped. Any other action hides the button.
            when (item.action) {
                is ProfileAction.Action -> {
                    itemView.requireViewById<Button>(ViewIds.exploreButton).visibility = View.VISIBLE
                    itemView.requireViewById<Button>(ViewIds.exploreButton).text = item.action.label
                    itemView.requireViewById<Button>(ViewIds.exploreButton).setOnClickListener {
                        unitListenerRef?.get()?.invoke()
                    }
                }
                else -> {
                    itemView.requireViewById<Button>(ViewIds.exploreButton).visibility = View.GONE
                }
            }
        }
    }

    /**
     * An empty string is returned, so the base adapter is given no empty-list text.
     */
    override fun getEmptyMessage(): String {
        return ""
    }

    /**
     * Must stay in step with createViewHolder. Any type not named here, including the payment
     * method type, gets the payment method row layout.
     */
    override fun getLayoutResId(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_ACCOUNT_BALANCE -> R.layout.fragment_profile_wallet_account_balance_row
            VIEW_TYPE_EMPTY_ACTION -> R.layout.fragment_profile_empty_action_row
            VIEW_TYPE_PURCHASE -> R.layout.fragment_profile_wallet_purchase
            else -> R.layout.fragment_profile_wallet_payment_method_row
        }
    }

    override fun getItemViewType(position: Int): Int {
        val itemViewType = super.getItemViewType(position)
        // Only the base adapter's item rows (-59) are split into wallet row types
        if (itemViewType != BaseListAdapter.VIEWTYPE_ITEM) {
            return itemViewType
        }
        // Both when expressions have no else branch. Adding a new ProfileInput or PaymentMethod2
        // subtype therefore stops compilation here until it is mapped. Example: a
        // PaymentMethodState holding a GiftCard gives VIEW_TYPE_PAYMENT_METHOD, while one holding
        // an AccountPaymentMethod gives VIEW_TYPE_ACCOUNT_BALANCE.
        return when (val item = getItem(position)) {
            is ProfileInput.PaymentMethodState -> when (item.paymentMethod) {
                is PaymentMethod2.AccountPaymentMethod -> VIEW_TYPE_ACCOUNT_BALANCE
                is PaymentMethod2.ConnectCreditCard,
                is PaymentMethod2.GiftCard,
                is PaymentMethod2.SubscriberCreditCard,
                is PaymentMethod2.UnknownPaymentMethod -> VIEW_TYPE_PAYMENT_METHOD
            }
            is ProfileInput.DetailInput -> VIEW_TYPE_PURCHASE
            is ProfileInput.CardsEmptyInput,
            is ProfileInput.ActionEmptyInput -> VIEW_TYPE_EMPTY_ACTION
        }
    }

    /**
     * The holder class chosen here is what bindViewHolder casts to. If this mapping disagrees with
     * that cast, binding throws ClassCastException.
     */
    override fun createViewHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ACCOUNT_BALANCE -> AccountBalanceViewHolder(view)
            VIEW_TYPE_PURCHASE -> PurchaseViewHolder(view)
            VIEW_TYPE_EMPTY_ACTION -> EmptyActionViewHolder(view)
            else -> PaymentMethodViewHolder(view)
        }
    }

    /**
     * Relies on getItemViewType and the item at position agreeing. Each branch casts both the
     * holder and the item without checking. View types outside the four wallet types bind nothing
     * here.
     */
    override fun bindViewHolder(
        position: Int,
        holder: RecyclerView.ViewHolder?,
        viewType: Int
    ) {

        when (viewType) {
            VIEW_TYPE_PAYMENT_METHOD -> {
                (holder as PaymentMethodViewHolder).bindPaymentMethod(getItem(position).let { item ->
                    val paymentMethod = (item as ProfileInput.PaymentMethodState).paymentMethod
                    // Subscriber and connect credit cards use the credit card presentation. Gift
                    // cards and unknown payment methods both fall to the gift card presentation.
                    if (paymentMethod is PaymentMethod2.SubscriberCreditCard || paymentMethod is PaymentMethod2.ConnectCreditCard) {
                        paymentMethod.toCreditCardPresentation(context)
                    } else {
                        paymentMethod.toGiftCardPresentation(context)
                    }
                })
            }
            VIEW_TYPE_ACCOUNT_BALANCE -> {
                (holder as AccountBalanceViewHolder).bindAccountBalance(getItem(position).let { item ->
                    ((item as ProfileInput.PaymentMethodState).paymentMethod as PaymentMethod2.AccountPaymentMethod)
                        .toAccountBalancePresentation(context)
                })
            }
            VIEW_TYPE_PURCHASE -> {
                (holder as PurchaseViewHolder).bindPurchase((getItem(position) as ProfileInput.DetailInput).toDetailViewItem())
            }
            VIEW_TYPE_EMPTY_ACTION -> {
                val emptyActionHolder = holder as EmptyActionViewHolder
                // getItemViewType gives this type only to the two empty inputs, so the else branch
                // is never expected to bind anything.
                when (val item = getItem(position)) {
                    is ProfileInput.CardsEmptyInput -> emptyActionHolder.bindEmptyAction(item.toCardsEmptyViewItem(context))
                    is ProfileInput.ActionEmptyInput -> emptyActionHolder.bindEmptyAction(item.toActionEmptyViewItem(context))
                    else -> {}
                }
            }
        }
    }

    companion object {

        /**
         * These four values must differ from each other and from the base adapter's own view
         * types. getItemViewType passes those base types through unchanged, and a clash would send
         * a base row into a wallet holder.
         */
        private const val VIEW_TYPE_EMPTY_ACTION = -589
        private const val VIEW_TYPE_ACCOUNT_BALANCE = -789
        private const val VIEW_TYPE_PAYMENT_METHOD = -790
        private const val VIEW_TYPE_PURCHASE = -791

        /**
         * Maps each item to its section header text. Purchase history items get their own header,
         * and account payment methods get the account balance header. The other four payment
         * method kinds and both empty inputs share the payment methods header.
         */
        fun createSectionProvider(context: Context): BaseListAdapter.SectionHeaderProvider<ProfileInput> {
            class SectionTitleProvider(
                private val context: Context
            ) : BaseListAdapter.SectionHeaderProvider<ProfileInput> {
                /**
                 * Resolved with the context captured at construction, so titles follow that
                 * context's resources.
                 */
                override fun getSectionTitle(e: ProfileInput): String {
                    val resId = when (e) {
                        is ProfileInput.DetailInput -> R.string.profile_wallet_purchase_history_section_header_label
                        is ProfileInput.CardsEmptyInput, is ProfileInput.ActionEmptyInput -> R.string.profile_wallet_payment_methods_section_header_label
                        is ProfileInput.PaymentMethodState -> when (e.paymentMethod) {
                            is PaymentMethod2.AccountPaymentMethod -> R.string.profile_wallet_account_balance_section_header_label
                            is PaymentMethod2.SubscriberCreditCard, is PaymentMethod2.ConnectCreditCard, is PaymentMethod2.UnknownPaymentMethod, is PaymentMethod2.GiftCard -> {
                                R.string.profile_wallet_payment_methods_section_header_label
                            }
                        }
                    }
                    return context.getString(resId)
                }
            }
            return SectionTitleProvider(context)
        }
    }

}
