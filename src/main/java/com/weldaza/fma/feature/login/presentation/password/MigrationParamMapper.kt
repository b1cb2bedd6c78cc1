/*
 * Builds AccountDetails from MigrateParams, passing the email, password, first name, last name and
 * country code in that positional order.
 */
package com.weldaza.fma.feature.login.presentation.password

import com.weldaza.fma.feature.authentication.domain.AccountDetails
import com.weldaza.fma.feature.login.param.MigrateParams

/** The account a migrated legacy account becomes. */
object MigrationParamMapper {
    fun map(param: MigrateParams) =
        AccountDetails(param.email, param.password, param.firstName, param.lastName, param.countryCode)
}
