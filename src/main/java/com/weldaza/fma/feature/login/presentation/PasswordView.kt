/*
 * A compound view that inflates a password field, a confirmation field and four requirement icons,
 * and checks them with one shared PasswordValidator. While the user types a password, its error is
 * cleared, each icon is set to PRE_ERROR or VALID from a fresh validation, and the requirement
 * group is shown only while the text is non-empty. Typing in the confirmation field only clears
 * its error. The end icon toggles masking and shows the confirmation field only while the password
 * is masked. validate() clears both errors, reapplies them from the rules and the confirmation
 * check, and returns the overall result.
 */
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
import com.weldaza.willowlondon.R.id as ViewIds
import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult
import com.weldaza.fma.feature.authentication.presentation.toPresentation
import com.weldaza.fma.feature.login.presentation.password.requirementIconRes
import com.weldaza.willowlondon.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class PasswordView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

  /**
   * The same instance serves both the live icon updates and validate().
   */
  private val validator = PasswordValidator()

  init {
    // Inflating with attachToRoot true makes the layout's views children of this view, which every
    // requireViewById below needs; those calls throw if a view is not found.
    ContextCompat.getSystemService(context, LayoutInflater::class.java)
      ?.inflate(R.layout.view_password, this, true)

    requireViewById<TextInputLayout>(ViewIds.passwordContainer).setEndIconOnClickListener(
      object : View.OnClickListener {
        override fun onClick(v: View) {
          requireViewById<TextInputEditText>(ViewIds.password).run {
            // The caret's end position is saved before the transformation method is swapped and
            // put back afterwards, unless it is negative, which means there is no selection.
            val selectionStart = this.selectionEnd
            // Any transformation other than the password one, including null, counts as visible;
            // the new state is the opposite of the old one.
            val oldPasswordVisible = this.transformationMethod !is PasswordTransformationMethod
            this.transformationMethod = if (oldPasswordVisible) PasswordTransformationMethod.getInstance()
            else null
            if (selectionStart >= 0) {
              this.setSelection(selectionStart)
            }
            // the confirmation field is only shown while the password is masked
            this@PasswordView.requireViewById<TextInputLayout>(ViewIds.confirmPasswordContainer)
              .run {
                // oldPasswordVisible being true means the field has just been masked, so the
                // confirmation field is shown; revealing the password hides it.
                this@PasswordView.toggleViewVisibility(this, oldPasswordVisible)
              }
          }
        }
      }
    )

    requireViewById<TextInputEditText>(ViewIds.password).addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          resetPasswordField()
          updatePasswordIcons(s.toString())
          requireViewById<Group>(ViewIds.passwordRequirementGroup)
            .run {
              // Visibility follows the current text, so deleting the last character hides the
              // requirement group again.
              this@PasswordView.toggleViewVisibility(
                this,
                this@PasswordView.requireViewById<TextInputEditText>(ViewIds.password).text?.isNotEmpty() ?: false
              )
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
      }
    )

    requireViewById<TextInputEditText>(ViewIds.passwordConfirm).addTextChangedListener(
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
    requireViewById<TextInputEditText>(ViewIds.password).text.toString()

  fun validate(): Boolean {
    resetPasswordField()
    resetPasswordConfirmationField()

    val passwordRules = validator.validate(getPasswordText())
    // Every failing rule writes to the same container error, so the message from the last failing
    // rule is the one left on screen, while each failing rule's icon is set to ERROR.
    passwordRules.forEach { handleValidationError(it) }

    with(requireViewById<TextInputLayout>(ViewIds.confirmPasswordContainer)) {
      // print password confirmation errors if the password confirmation is visible
      if (visibility == View.VISIBLE) {
        val passwordConfirmationField = this@PasswordView.requireViewById<TextInputEditText>(ViewIds.passwordConfirm)
        // Whitespace-only text counts as missing. Otherwise the strings must match exactly; for
        // example, "Abc1" and "abc1" give the must-match error.
        if (passwordConfirmationField.text?.isBlank() == true) {
          error = this@PasswordView.context.getString(R.string.confirm_password_message)
        } else if (
          this@PasswordView.requireViewById<TextInputEditText>(ViewIds.password).text.toString() !=
          this@PasswordView.requireViewById<TextInputEditText>(ViewIds.passwordConfirm).text.toString()
        ) {
          error = this@PasswordView.context.getString(R.string.password_must_match)
        }
      }
    }

    // This relies on the reset at the start of validate(). Without it, a confirmation error from
    // an earlier call would still fail validation.
    return passwordRules.isEmpty() && requireViewById<TextInputLayout>(ViewIds.confirmPasswordContainer).error == null
  }

  private fun resetPasswordField() {
    requireViewById<TextInputLayout>(ViewIds.passwordContainer).error = null
  }

  private fun resetPasswordConfirmationField() {
    requireViewById<TextInputLayout>(ViewIds.confirmPasswordContainer).error = null
  }

  private fun handleValidationError(error: PasswordValidationResult) {
    // EmptyPassword sets only the message and changes no icon; result types not listed fall to
    // else and do nothing.
    when (error) {
      is PasswordValidationResult.EmptyPassword -> requireViewById<TextInputLayout>(ViewIds.passwordContainer).error =
        error.toPresentation(
          requireViewById<TextInputLayout>(ViewIds.passwordContainer).context
        )

      is PasswordValidationResult.LengthRequirement -> {
        requireViewById<TextInputLayout>(ViewIds.passwordContainer).error =
          error.toPresentation(requireViewById<TextInputLayout>(ViewIds.passwordContainer).context)
        requireViewById<ImageView>(ViewIds.lengthRequirementIcon)
          .setImageResource(requirementIconRes(PasswordRequirementState.ERROR))
      }

      is PasswordValidationResult.MissingUppercase -> {
        requireViewById<TextInputLayout>(ViewIds.passwordContainer).error = error.toPresentation(
          requireViewById<TextInputLayout>(ViewIds.passwordContainer).context
        )
        requireViewById<ImageView>(ViewIds.uppercaseRequirementIcon)
          .setImageResource(requirementIconRes(PasswordRequirementState.ERROR))
      }

      is PasswordValidationResult.MissingLowercase -> {
        requireViewById<TextInputLayout>(ViewIds.passwordContainer).error = error.toPresentation(
          requireViewById<TextInputLayout>(ViewIds.passwordContainer).context
        )
        requireViewById<ImageView>(ViewIds.lowercaseRequirementIcon)
          .setImageResource(requirementIconRes(PasswordRequirementState.ERROR))
      }

      is PasswordValidationResult.MissingDigitOrSymbol -> {
        requireViewById<TextInputLayout>(ViewIds.passwordContainer).error = error.toPresentation(
          requireViewById<TextInputLayout>(ViewIds.passwordContainer).context
        )
        requireViewById<ImageView>(ViewIds.digitOrSymbolRequirementIcon)
          .setImageResource(requirementIconRes(PasswordRequirementState.ERROR))
      }

      else -> Unit
    }
  }

  private fun updatePasswordIcons(password: String) {
    // Live typing marks unmet rules as PRE_ERROR; the stronger ERROR state is set only by
    // validate().
    val errors = validator.validate(password)
    // Each icon is paired with the result object that means its rule failed, and contains matches
    // the validator's output against that object.
    mapOf(
      requireViewById<ImageView>(ViewIds.lengthRequirementIcon) to PasswordValidationResult.LengthRequirement,
      requireViewById<ImageView>(ViewIds.uppercaseRequirementIcon) to PasswordValidationResult.MissingUppercase,
      requireViewById<ImageView>(ViewIds.lowercaseRequirementIcon) to PasswordValidationResult.MissingLowercase,
      requireViewById<ImageView>(ViewIds.digitOrSymbolRequirementIcon) to PasswordValidationResult.MissingDigitOrSymbol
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
    // Showing animates to no offset and full opacity. Hiding animates upward by the view's own
    // height at zero alpha; for example, a 48 px view moves to -48. The view keeps those values,
    // so the next show animates back from them.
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
