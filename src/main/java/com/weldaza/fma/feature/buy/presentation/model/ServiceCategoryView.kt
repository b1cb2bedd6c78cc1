/*
 * Holds the category name shown to the user in presentation.
 */
package com.weldaza.fma.feature.buy.presentation.model

data class ServiceCategoryView(
    val name: String
)
