/*
 * Builds a Material alert dialog whose custom title view holds a coloured header with a font icon,
 * a message line and an optional share button. The setters only record values. create inflates the
 * layout, applies the defaults for the dialog type, then styles each view and shows or hides it.
 * After that it builds the dialog and wires the share button to it. Text passed through setTitle
 * becomes that message line.
 */
package ui.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.weldaza.fma.ViewIds
import com.weldaza.fma.context.resolveColorAttribute
import com.weldaza.fma.util.TextColors
import com.weldaza.willowlondon.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.joanzapata.iconify.fonts.FontAwesomeIcons
import com.joanzapata.iconify.widget.IconButton
import com.joanzapata.iconify.widget.IconTextView
import java.util.Locale

class IconAlertDialogBuilder(private val context: Context) : MaterialAlertDialogBuilder(context) {
    /**
     * With DEFAULT, create clears any icon the caller set, so the header area is hidden.
     */
    private var type: DialogType = DialogType.DEFAULT
    private var icon: FontAwesomeIcons? = null
    private var cancelOnTouchOutside: Boolean = false
    private var shareListener: ShareListener? = null
    private var message: CharSequence? = null
    @ColorInt
    private var headerColor: Int = 0

    // When non-zero, replaces the text color derived from the header color
    @ColorRes
    private var titleColorRes: Int = 0

    interface ShareListener {
        fun onShare(dialog: DialogInterface)
    }

    fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean) = apply {
        this.cancelOnTouchOutside = cancelOnTouchOutside
    }

    fun setShareListener(shareListener: ShareListener?) = apply {
        this.shareListener = shareListener
    }

    fun setMessageRes(@StringRes messageRes: Int) = apply {
        this.message = context.getString(messageRes)
    }

    fun setMessageText(message: CharSequence?) = apply {
        this.message = message
    }

    fun setHeaderColor(@ColorInt color: Int) = apply {
        this.headerColor = color
    }

    fun setIcon(icon: FontAwesomeIcons?) = apply {
        this.icon = icon
    }

    fun setType(type: DialogType): IconAlertDialogBuilder {
        this.type = type
        return this
    }

    /**
     * Both setTitle overloads store the text as the message shown in the custom title view, not as
     * the standard dialog title.
     */
    override fun setTitle(@StringRes titleRes: Int): MaterialAlertDialogBuilder {
        setMessageRes(titleRes)
        return this
    }

    override fun setTitle(title: CharSequence?): MaterialAlertDialogBuilder {
        setMessageText(title)
        return this
    }

    override fun create(): AlertDialog {
        val inflater = LayoutInflater.from(context)
        @SuppressLint("InflateParams") val layout = inflater.inflate(R.layout.dialog_layout, null, false)
        // For the three preset types, create always overwrites the header colour, so
        // setHeaderColor has no effect with them. It adds a default icon only when none was set.
        // CUSTOM_DIALOG keeps whatever the caller set.
        when (type) {
            DialogType.SUCCESS_DIALOG -> {
                setHeaderColor(ContextCompat.getColor(context, R.color.successAction))
                if (icon == null) {
                    setIcon(FontAwesomeIcons.fa_check_circle)
                }
            }
            DialogType.ERROR_DIALOG -> {
                setHeaderColor(ContextCompat.getColor(context, R.color.cancelAction))
                if (icon == null) {
                    setIcon(FontAwesomeIcons.fa_ban)
                }
            }
            DialogType.WARNING_DIALOG -> {
                setHeaderColor(ContextCompat.getColor(context, R.color.neutralAction))
                if (icon == null) {
                    setIcon(FontAwesomeIcons.fa_warning)
                }
            }
            DialogType.CUSTOM_DIALOG -> {
            }
            else -> setIcon(null as FontAwesomeIcons?)
        }
        // By default the icon and share button text contrasts with the header colour; a non-zero
        // titleColorRes overrides that.
        var textColor = TextColors.contrastingTextColor(headerColor)

        if (titleColorRes != 0) {
            textColor = ContextCompat.getColor(context, titleColorRes)
        }

        // A null message hides the title line; an empty message still shows it.
        ViewCompat.requireViewById<TextView>(layout, R.id.titleView).visibility = if (message == null) View.GONE else View.VISIBLE
        ViewCompat.requireViewById<TextView>(layout, R.id.titleView).text = message
        ViewCompat.requireViewById<IconTextView>(layout, R.id.iconView).setTextColor(textColor)
        ViewCompat.requireViewById<FrameLayout>(layout, R.id.iconographyLayout).setBackgroundColor(headerColor)

        if (icon != null) {
            ViewCompat.requireViewById<FrameLayout>(layout, R.id.iconographyLayout).visibility = View.VISIBLE
            ViewCompat.requireViewById<IconButton>(layout, R.id.shareButton).setTextColor(textColor)
            icon?.let {
                // The icon key is wrapped in braces, the markup that Iconify widgets replace with
                // the icon glyph.
                ViewCompat.requireViewById<IconTextView>(layout, R.id.iconView).text = String.format(Locale.getDefault(), "{%1\$s}", it.key())
            }
        } else {
            // With no icon the header is hidden, so the share button uses the theme's primary text
            // colour instead of the header contrast colour.
            ViewCompat.requireViewById<FrameLayout>(layout, R.id.iconographyLayout).visibility = View.GONE
            ViewCompat.requireViewById<IconButton>(layout, R.id.shareButton).setTextColor(
                context.resolveColorAttribute(R.attr.primaryTextColor)
            )
        }

        // The title view has to be set before super.create so that it is part of the built dialog.
        setCustomTitle(layout)
        val dialog = super.create()
        // This defaults to false, so a tap outside does not dismiss the dialog unless the caller
        // enables it.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        if (shareListener != null) {
            ViewCompat.requireViewById<IconButton>(layout, R.id.shareButton).visibility = View.VISIBLE
            // The click listener can only be attached once super.create has returned the dialog.
            // The listener receives that dialog so it can dismiss it.
            ViewCompat.requireViewById<IconButton>(layout, R.id.shareButton).setOnClickListener { shareListener?.onShare(dialog) }
        } else {
            ViewCompat.requireViewById<IconButton>(layout, R.id.shareButton).visibility = View.GONE
        }
        return dialog
    }

    enum class DialogType {
        SUCCESS_DIALOG,
        WARNING_DIALOG,
        ERROR_DIALOG,
        CUSTOM_DIALOG,
        DEFAULT
    }
}
