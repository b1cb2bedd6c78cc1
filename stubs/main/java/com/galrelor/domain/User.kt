// Stand-in for the maker's domain library (com.galrelor.domain): the Connect user, as the user endpoint answers it.
package com.galrelor.domain

class User @JvmOverloads constructor(
    var id: Int = 0,
    var username: String? = null,
    var firstname: String? = null,
    var lastname: String? = null,
    var address: String? = null,
    var city: String? = null,
    var state: String? = null,
    var zip: String? = null,
    var gender: String? = null,
    var country: String? = null,
    var isMarketingOptIn: Boolean? = null,
    var mobilePhone: String? = null,
    var profileImageUrl: String? = null,
    var dob: String? = null,
)
