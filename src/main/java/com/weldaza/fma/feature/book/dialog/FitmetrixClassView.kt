/*
 * Wraps a single redirect Uri, which BookingState.OpenFitmetrix carries.
 */
package com.weldaza.fma.feature.book.dialog

import android.net.Uri

data class FitmetrixClassView(val redirectUri: Uri)
