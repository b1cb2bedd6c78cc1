/*
 * Extension functions that fill in, style and show a message banner. The resource-id overload of
 * bindMessageText looks up both strings through the root view's context and passes them to the
 * string overload. That overload calls showMessage first, then sets the texts and wires the
 * optional click on the subheader. displayCommonError chooses one of two fixed string pairs
 * depending on whether the throwable is a NetworkUnavailableException, and always shows them as an
 * error. showMessage switches the layout's visibility and applies the error or info styling only
 * when showing.
 */
package com.weldaza.fma.feature.login.presentation

import android.graphics.Paint
import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.weldaza.fma.binding.MessageBannerBinding
import com.weldaza.fma.core.data.remote.exception.NetworkUnavailableException
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.willowlondon.R

fun MessageBannerBinding.bindMessageText(
  @StringRes errorTitle: Int,
  @StringRes errorMessage: Int,
  isError: Boolean = true,
  onClick: ((View) -> Unit)? = null
) {
  root.context.getString(errorTitle).let { messageHeader ->
    root.context.getString(errorMessage).let { messageBody ->
      bindMessageText(messageHeader, messageBody, isError, onClick)
    }
  }
}

fun MessageBannerBinding.bindMessageText(
    errorTitle: String,
    errorMessage: String,
    isError: Boolean,
    onClick: ((View) -> Unit)?,
) {
  showMessage(true, isError)
  messageHeader.text = errorTitle
  messageSubHeader.text = errorMessage

  // With a handler, the subheader is underlined and given a debounced click. Without one, any
  // listener is removed and the underline bit is masked off, so a banner reused after a clickable
  // message does not keep the old link.
  onClick?.let {
    messageSubHeader.paintFlags = messageSubHeader.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    messageSubHeader.onDebounceClickDo(it)
  } ?: messageSubHeader.run {
    setOnClickListener(null)
    paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
  }
}

fun MessageBannerBinding.displayCommonError(throwable: Throwable) {
  if (throwable is NetworkUnavailableException) {
    bindMessageText(
      R.string.generic_error_message_network_unavailable_header,
      R.string.generic_error_message_network_unavailable_sub_header
    )
  } else {
    bindMessageText(
      R.string.generic_error_message_header,
      R.string.generic_error_message_sub_header
    )
  }
}

fun MessageBannerBinding.showMessage(
  visible: Boolean,
  isError: Boolean = true,
) {
    messageLayout.visibility = if (visible) View.VISIBLE else View.GONE
    // Hiding leaves the background, icon and tint untouched, so they keep whatever the last
    // visible call set until the banner is shown again.
    if (visible) {
      messageLayout.setBackgroundResource(if (isError) R.drawable.message_box_error else R.drawable.message_box_info)
      messageIcon.setImageResource(if (isError) R.drawable.ic_error else R.drawable.ic_info)
      messageIcon.setColorFilter(
        ContextCompat.getColor(messageIcon.context, if (isError) R.color.aurora_error else R.color.blue),
        PorterDuff.Mode.SRC_ATOP,
      )
    }
}
