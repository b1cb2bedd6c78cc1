/*
 * Decides whether sign-up shows: enrollments need the enrollment sign-up setting, other classes
 * need the class one, and a set message flag blocks both.
 */
package com.weldaza.fma.feature.book.classdetail

import java.util.concurrent.atomic.AtomicReference

// An unset flag counts as false.
internal class SignUpEnabledCondition(
    private val isEnrollment: AtomicReference<Boolean?>,
    private val enrollmentMobileSignUpEnabled: AtomicReference<Boolean?>,
    private val classMobileSignUpEnabled: AtomicReference<Boolean?>,
    private val isMessage: AtomicReference<Boolean?>
) : () -> Boolean {
    /**
     * For example, an unset enrollment flag with class sign-up true and no message gives true,
     * because an unset enrollment counts as a class.
     */
    override fun invoke(): Boolean =
        ((isEnrollment.get() == true && enrollmentMobileSignUpEnabled.get() == true) ||
                (isEnrollment.get() != true && classMobileSignUpEnabled.get() == true)) && isMessage.get() != true
}
