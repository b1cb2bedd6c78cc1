package com.weldaza.fma.views.widgets

/**
 * An entry of a [SmartSpinner]: what it shows, the value it stands for, and the entries a next spinner offers
 * once it is chosen.
 */
class SelectionItem(
    val label: String,
    val value: Any? = null,
    val children: List<SelectionItem> = emptyList(),
) {
    override fun toString(): String = label
}
