/*
 * Resolves the user's country and, where it applies, their province or state. It first reads the
 * client registration and the full country list, then picks the country by the stored country
 * code, or by the locale if no stored code matches. It returns without a province when there is no
 * stored province code or when the state field is not required. Only after both checks pass does
 * it request that country's provinces and match the stored province code against them.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.f.c.mapping.CountryRemoteMapper
import com.weldaza.fma.f.c.mapping.findByCode
import com.weldaza.fma.core.domain.mapping.getCountryCode
import com.weldaza.fma.core.domain.mapping.getProvinceCode
import com.weldaza.fma.f.c.params.FindCountriesParam
import com.weldaza.fma.f.c.params.FindProvincesParam
import com.weldaza.fma.data.remote.visits.CountryProvinceService
import com.weldaza.fma.feature.profile.domain.UserRegion
import com.weldaza.fma.feature.profile.domain.model.ClientInformationParam
import com.weldaza.fma.j.a.locale.orDefaultLocale
import java.util.Locale

/**
 * Get user region (contains both province/state and country region)
 * @param param [Locale]
 * @return [UserRegion]
 */
class GetUserRegion(
    private val worldRegionsRepository: CountryProvinceService,
    private val getClientInformation: GetClientInformation,
    private val getRequiredProfileFields: GetRequiredProfileFields
) : SuspendUseCase<Locale?, UserRegion> {
    override suspend fun invoke(param: Locale?): UserRegion {
        val defaultLocale = param.orDefaultLocale()
        // The stored registration is read before any country lookup, since both the country and
        // the province codes come from it.
        val clientRegistration = getClientInformation.asSuspending(
            ClientInformationParam(false)
        )
        val countries = worldRegionsRepository.getCountriesSuspend(FindCountriesParam())
        // only use locale if no country is stored for the user
        val country = CountryRemoteMapper.findCountryByCode(
            countries,
            clientRegistration.getCountryCode()
        ) ?: CountryRemoteMapper.findCountryByLocale(countries, defaultLocale)
        // With no stored province code, no province list is requested at all.
        val provinceCode = clientRegistration.getProvinceCode() ?: return UserRegion(country, null)
        val requiredProfileFields =
            getRequiredProfileFields()
        // Even when a province code is stored, it is dropped if the state field is not required.
        if (!requiredProfileFields.state) {
            return UserRegion(country, null)
        }
        val provinces = worldRegionsRepository.getProvincesSuspend(
            FindProvincesParam(country)
        )
        // A null province list gives a null province.
        val province = provinces?.findByCode(provinceCode)
        return UserRegion(
            country = country,
            province = province
        )
    }

}
