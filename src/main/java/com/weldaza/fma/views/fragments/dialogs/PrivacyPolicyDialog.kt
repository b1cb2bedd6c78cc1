/*
 * Shows a bottom sheet with a privacy policy button and a close button, and records when the sheet
 * was dismissed. The policy button fires a web view intent and then closes the sheet, while the
 * close button only closes it. Closing through either button goes through onDismiss, which stores
 * the dismissal time in PrivacyPolicyPreferences if a context is still attached. Taps outside the
 * sheet do not close it.
 */
package com.weldaza.fma.views.fragments.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.weldaza.fma.context.getTintedDrawable
import com.weldaza.fma.context.resolveColorAttribute
import com.weldaza.fma.feature.common.view.extendTouchableAreaAtLeast
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.fma.util.ButtonUtils
import com.weldaza.fma.util.PrivacyPolicyPreferences
import com.weldaza.willowlondon.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.widget.Button
import android.widget.ImageView

/**
 * Each access does a fresh lookup and throws if the view has no child with that id, so these only
 * work on views inflated from dialog_privacy.
 */
private val View.privacyPolicyButton: Button get() = ViewCompat.requireViewById(this, R.id.privacyPolicyButton)
private val View.closeButton: ImageView get() = ViewCompat.requireViewById(this, R.id.closeButton)

class PrivacyPolicyDialog : BottomSheetDialogFragment() {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Outside taps are ignored, so the sheet closes only through its buttons or back. The flag is
    // also cleared so the screen behind is not dimmed.
    dialog?.setCanceledOnTouchOutside(false)
    dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

    return inflater.inflate(R.layout.dialog_privacy, container, false).apply {

      ButtonUtils.tint(privacyPolicyButton, ContextCompat.getColor(context, R.color.successAction))
      privacyPolicyButton.setOnClickListener {
        // The qualified fragment context is needed because inside apply, a bare context would
        // resolve to the inflated view's context.
        this@PrivacyPolicyDialog.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/legal/privacy-policy")))
        dismiss()
      }

      closeButton.apply {
        // The close icon's touch area is grown to at least the min_touch_area dimension, truncated
        // to whole pixels.
        extendTouchableAreaAtLeast(resources.getDimension(R.dimen.min_touch_area).toInt())
        setImageDrawable(
          context.getTintedDrawable(
            context.resolveColorAttribute(R.attr.secondaryTextColor),
            R.drawable.ic_close_white_24dp
          )
        )
        onDebounceClickDo {
          dismiss()
        }
      }
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // The context is null once the fragment is detached, and in that case no dismissal time is
    // saved.
    context?.let {
      PrivacyPolicyPreferences.setDismissalTime(it)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
