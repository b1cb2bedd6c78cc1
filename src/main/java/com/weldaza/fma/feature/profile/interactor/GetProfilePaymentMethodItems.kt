/*
 * Builds the profile screen's payment list by combining payment methods and purchase history, both
 * fetched with the query's refresh flag. On each emission from either source it reads the studio
 * title and gym settings, then adds the listed payment methods, an optional marker and the
 * purchases.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.PaymentMethod2 as PaymentMethod
import com.weldaza.fma.f.c.mapping.addStudioName
import com.weldaza.fma.f.c.mapping.toProfilePaymentMethodItemState
import com.weldaza.fma.asyncsupport.isZero
import com.weldaza.fma.feature.profile.domain.model.ProfilePaymentMethodsQuery
import com.weldaza.fma.feature.profile.presentation.ProfileInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetProfilePaymentMethodItems(
    private val getGymInfo: GetGymInfo,
    private val getGymSettings: GetGymSettings,
    private val getPaymentMethods: GetPaymentMethods,
    private val getPurchaseHistory: GetPurchaseHistory,
) : FlowQuery<ProfilePaymentMethodsQuery, List<ProfileInput>> {

    override fun invoke(param: ProfilePaymentMethodsQuery?): Flow<List<ProfileInput>> {
        // A null query is rejected before any flow is built.
        if (param == null) {
            throw IllegalArgumentException()
        }
        return combine(
            getPaymentMethods(param.forceRefresh),
            getPurchaseHistory(param.forceRefresh)
        ) { payments, purchases ->
            val studioName = getGymInfo().contactInfo?.title.orEmpty()
            val gymSettings = getGymSettings.asSuspending()
            val enableClassBooking = gymSettings.enableClassBooking
            mutableListOf<ProfileInput>().apply {
                payments
                    // account payment methods are listed only with a non-zero balance
                    .filter { it !is PaymentMethod.AccountPaymentMethod || !it.balance.isZero() }
                    .forEach { payment ->
                        add(payment.addStudioName(studioName).toProfilePaymentMethodItemState())
                    }

                // Checked before purchases are added, so it sees only the filtered payment
                // methods; a lone zero-balance account method still gives CardsEmptyInput.
                if (isEmpty()) {
                    add(ProfileInput.CardsEmptyInput)
                } else if (enableClassBooking) {
                    add(ProfileInput.ActionEmptyInput.Payments)
                }

                // Purchases always come after the payment section, whether or not a marker was
                // added.
                purchases.forEach { purchase ->
                    add(purchase.toProfilePaymentMethodItemState())
                }
            }
        }
    }
}
