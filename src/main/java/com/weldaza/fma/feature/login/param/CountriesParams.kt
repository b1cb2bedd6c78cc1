package com.weldaza.fma.feature.login.param

/** Loading the countries of the account forms; [showLoading] asks for them fresh from the server. */
data class CountriesParams(val showLoading: Boolean = false)
