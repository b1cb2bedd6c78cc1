package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.asyncsupport.AutoCompleteAdapter

/** A pick-one field of the profile form: its options, the one chosen and how the field shows. */
data class FieldOptions<T : Any>(
    val isVisible: Boolean,
    val isEnabled: Boolean,
    val error: String?,
    val selected: T?,
    val text: String?,
    val isRequired: Boolean,
    val helperText: String?,
    val options: List<AutoCompleteAdapter.Item<T>>,
)
