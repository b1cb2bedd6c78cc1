package com.weldaza.fma.feature.authentication.domain

/** The account a member creates at the studio's user gateway (its fields come with creating an account). */
class AccountDetails
