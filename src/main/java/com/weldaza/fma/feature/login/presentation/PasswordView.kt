package com.weldaza.fma.feature.login.presentation

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.weldaza.fma.ViewIds
import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult
import com.weldaza.fma.feature.authentication.presentation.mapper.toPresentation
import com.weldaza.fma.feature.login.presentation.password.requirementIconRes
import com.weldaza.willowlondon.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class PasswordView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

  private val validator = PasswordValidator()

  init {
    ContextCompat.getSystemService(context, LayoutInflater::class.java)
      ?.inflate(R.layout.view_password, this, true)

    findViewById<TextInputLayout>(ViewIds.passwordContainer).setEndIconOnClickListener(
      object : View.OnClickListener {
        override fun onClick(v: View) {
          findViewById<TextInputEditText>(ViewIds.password).run {
            val selectionStart = this.selectionEnd
            val oldPasswordVisible = this.transformationMethod !is PasswordTransformationMethod
            this.transformationMethod = if (oldPasswordVisible) PasswordTransformationMethod.getInstance()
            else null
            if (selectionStart >= 0) {
              this.setSelection(selectionStart)
            }
            // the confirmation field is only shown while the password is masked
            this@PasswordView.findViewById<TextInputLayout>(ViewIds.confirmPasswordContainer)
              .run {
                this@PasswordView.toggleViewVisibility(this, oldPasswordVisible)
              }
          }
        }
      }
    )

    findViewById<TextInputEditText>(ViewIds.password).addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          resetPasswordField()
          updatePasswordIcons(s.toString())
          findViewById<Group>(ViewIds.passwordRequirementGroup)
            .run {
              this@PasswordView.toggleViewVisibility(
                this,
                this@PasswordView.findViewById<TextInputEditText>(ViewIds.password).text?.isNotEmpty() ?: false
              )
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
      }
    )

    findViewById<TextInputEditText>(ViewIds.passwordConfirm).addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          resetPasswordConfirmationField()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
      }
    )
  }

  fun getPasswordText(): String =
    findViewById<TextInputEditText>(ViewIds.password).text.toString()

  fun validate(): Boolean {
    resetPasswordField()
    resetPasswordConfirmationField()

    val passwordRules = validator.validate(getPasswordText())
    passwordRules.forEach { handleValidationError(it) }

    with(findViewById<TextInputLayout>(ViewIds.confirmPasswordContainer)) {
      // print password confirmation errors if the password confirmation is visible
      if (visibility == View.VISIBLE) {
        val passwordConfirmationField = this@PasswordView.findViewById<TextInputEditText>(ViewIds.passwordConfirm)
        if (passwordConfirmationField.text?.isBlank() == true) {
          error = this@PasswordView.context.getString(R.string.confirm_password_message)
        } else if (
          this@PasswordView.findViewById<TextInputEditText>(ViewIds.password).text.toString() !=
          this@PasswordView.findViewById<TextInputEditText>(ViewIds.passwordConfirm).text.toString()
        ) {
          error = this@PasswordView.context.getString(R.string.password_must_match)
        }
      }
    }

    return passwordRules.isEmpty() && findViewById<TextInputLayout>(ViewIds.confirmPasswordContainer).error == null
  }

  private fun resetPasswordField() {
    findViewById<TextInputLayout>(ViewIds.passwordContainer).error = null
  }

  private fun resetPasswordConfirmationField() {
    findViewById<TextInputLayout>(ViewIds.confirmPasswordContainer).error = null
  }

  private fun handleValidationError(error: PasswordValidationResult) {
    when (error) {
      is PasswordValidationResult.EmptyPassword -> findViewById<TextInputLayout>(ViewIds.passwordContainer).error =
        error.toPresentation(
          findViewById<TextInputLayout>(ViewIds.passwordContainer).context
        )

      is PasswordValidationResult.LengthRequirement -> {
        findViewById<TextInputLayout>(ViewIds.passwordContainer).error =
          error.toPresentation(findViewById<TextInputLayout>(ViewIds.passwordContainer).context)
        findViewById<ImageView>(ViewIds.lengthRequirementIcon)
          .setImageResource(requirementIconRes(PasswordRequirementState.ERROR))
      }

      is PasswordValidationResult.MissingUppercase -> {
        findViewById<TextInputLayout>(ViewIds.passwordContainer).error = error.toPresentation(
          findViewById<TextInputLayout>(ViewIds.passwordContainer).context
        )
        findViewById<ImageView>(ViewIds.uppercaseRequirementIcon)
          .setImageResource(requirementIconRes(PasswordRequirementState.ERROR))
      }

      is PasswordValidationResult.MissingLowercase -> {
        findViewById<TextInputLayout>(ViewIds.passwordContainer).error = error.toPresentation(
          findViewById<TextInputLayout>(ViewIds.passwordContainer).context
        )
        findViewById<ImageView>(ViewIds.lowercaseRequirementIcon)
          .setImageResource(requirementIconRes(PasswordRequirementState.ERROR))
      }

      is PasswordValidationResult.MissingDigitOrSymbol -> {
        findViewById<TextInputLayout>(ViewIds.passwordContainer).error = error.toPresentation(
          findViewById<TextInputLayout>(ViewIds.passwordContainer).context
        )
        findViewById<ImageView>(ViewIds.digitOrSymbolRequirementIcon)
          .setImageResource(requirementIconRes(PasswordRequirementState.ERROR))
      }

      else -> Unit
    }
  }

  private fun updatePasswordIcons(password: String) {
    val errors = validator.validate(password)
    mapOf(
      findViewById<ImageView>(ViewIds.lengthRequirementIcon) to PasswordValidationResult.LengthRequirement,
      findViewById<ImageView>(ViewIds.uppercaseRequirementIcon) to PasswordValidationResult.MissingUppercase,
      findViewById<ImageView>(ViewIds.lowercaseRequirementIcon) to PasswordValidationResult.MissingLowercase,
      findViewById<ImageView>(ViewIds.digitOrSymbolRequirementIcon) to PasswordValidationResult.MissingDigitOrSymbol
    ).forEach { (imageView, error) ->
      updateRequirementIcon(
        field = imageView,
        state = if (errors.contains(error)) PasswordRequirementState.PRE_ERROR else PasswordRequirementState.VALID
      )
    }
  }

  private fun updateRequirementIcon(field: ImageView, state: PasswordRequirementState) {
    context?.run {
      field.setImageDrawable(ContextCompat.getDrawable(this, requirementIconRes(state)))
    }
  }

  private fun toggleViewVisibility(view: View, visible: Boolean) {
    view.visibility = if (visible) {
      View.VISIBLE
    } else {
      View.GONE
    }
    view.animate()
      .translationY(
        if (visible) 0f
        else view.height * -1f
      )
      .alpha(
        if (visible) 1.0f
        else 0.0f
      )
  }
}
