package com.weldaza.fma.model2

/** The studio owner's global app settings, kept as [WapGlobalSettingsEntity]. */
typealias GlobalSettingsEntity = WapGlobalSettingsEntity
