/*
 * Builds a RestApiCaller around the unqualified JsonParser definition resolved from the Koin
 * scope, so whichever default JsonParser is registered becomes its parser.
 */
package com.weldaza.fma.di

import com.weldaza.fma.asyncsupport.RestApiCaller
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GsonModelAdapterFactory : Function2<Scope, DefinitionParameters, RestApiCaller> {
    override fun invoke(scope: Scope, params: DefinitionParameters): RestApiCaller =
        RestApiCaller(scope.get<JsonParser>(JsonParser::class, null, null))
}
