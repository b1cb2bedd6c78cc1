/*
 * Drives the create-account form from the current step. On each change it shows or hides the
 * account fields, unlocks or locks the email box, and points the next button at the fragment's
 * handler for that step.
 */
package com.weldaza.fma.feature.authentication

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import com.weldaza.willowlondon.R.id as ViewIds
import com.weldaza.fma.feature.authentication.model.CreateAccountStep
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.google.android.material.textfield.TextInputEditText

internal class StepObserver(
	private val fragment: CreateAccountFragment,
) : Observer<CreateAccountStep> {
	override fun onChanged(step: CreateAccountStep?) {
		// Null values and steps other than Step1 and Step2 leave the view unchanged. The
		// fragment's view must exist whenever a step arrives, or the non-null assertions throw.
		if (step != null) {
			when (step) {
				CreateAccountStep.Step1 -> {
					fragment.view!!.requireViewById<Group>(ViewIds.accountFields).visibility = View.GONE
					fragment.view!!.requireViewById<TextInputEditText>(ViewIds.email).isEnabled = true
					fragment.view!!.requireViewById<Button>(ViewIds.buttonNext)
						.onDebounceClickDo { fragment.handleStepOne() }
				}

				CreateAccountStep.Step2 -> {
					fragment.view!!.requireViewById<Group>(ViewIds.accountFields).visibility = View.VISIBLE
					fragment.view!!.requireViewById<TextInputEditText>(ViewIds.email).isEnabled = false
					fragment.view!!.requireViewById<Button>(ViewIds.buttonNext)
						.onDebounceClickDo { fragment.handleStepTwo() }
				}
				else -> { }
			}
		}
	}
}
