/*
 * Decides whether the book-multiple action shows. The feature must be on, and either the class is
 * bookable outside Fitmetrix or the client already holds a booked or waitlisted spot.
 */
package com.weldaza.fma.feature.book.classdetail

import java.util.concurrent.atomic.AtomicReference

// An unset flag counts as false.
internal class BookableCondition(
    private val isBookMultipleEnabled: AtomicReference<Boolean?>,
    private val isFitmetrix: AtomicReference<Boolean?>,
    private val isBookable: AtomicReference<Boolean?>,
    private val isBookedOrWaitlisted: AtomicReference<Boolean?>
) : () -> Boolean {
    /**
     * For example, enabled with Fitmetrix on, bookable true and booked false gives false; making
     * booked true gives true.
     */
    override fun invoke(): Boolean =
        isBookMultipleEnabled.get() == true &&
                ((isFitmetrix.get() != true && isBookable.get() == true) || isBookedOrWaitlisted.get() == true)
}
