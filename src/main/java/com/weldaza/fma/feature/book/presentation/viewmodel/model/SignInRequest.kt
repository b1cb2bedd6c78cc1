package com.weldaza.fma.feature.book.presentation.viewmodel.model

/** Checking in to the booking [visitId] at the site [siteId]; [checkedIn] once done. */
data class SignInRequest(val siteId: String, val visitId: Long, val checkedIn: Boolean)
