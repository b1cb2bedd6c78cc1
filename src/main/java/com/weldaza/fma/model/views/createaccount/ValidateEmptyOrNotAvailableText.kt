package com.weldaza.fma.model.views.createaccount

import com.weldaza.fma.model.views.CreateAccountFieldInfo
import com.weldaza.fma.model.views.ValidateField

class ValidateEmptyOrNotAvailableText : ValidateField<CreateAccountFieldInfo> {
    override fun validate(fieldInfo: CreateAccountFieldInfo): Boolean {
        return if (fieldInfo.value == null) { // If we don't have a value
            false
        } else if (fieldInfo.value.isBlank()) { // If the value is blank
            false
        } else { // "N/A" counts as no value
            fieldInfo.value != "N/A"
        }
    }
}
