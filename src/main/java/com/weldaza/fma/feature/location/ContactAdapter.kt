/*
 * Shows a list of ContactInfo items as rows, choosing the layout in getView by the item's type:
 * ContactButton items get a single button, and every other type gets a title and value line with
 * an action icon. Rows are recycled, so each bind resets the text, listeners, visibility and
 * clickability it uses, clearing whatever a previous item left behind. Each action calls the
 * item's actionListener with the tapped view and the item.
 */
package com.weldaza.fma.feature.location

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.weldaza.fma.model.views.ContactInfo
import com.weldaza.fma.model.views.ContactInfo.ContactInfoType
import com.weldaza.willowlondon.R
import com.joanzapata.iconify.fonts.FontAwesomeIcons
import com.joanzapata.iconify.widget.IconButton

/**
 * The studio's contact lines as rows: a title over its value, with the line's action on an icon button (the
 * address's map toggle) or on the whole row (dial, write); web links are buttons with their title.
 */
class ContactAdapter(context: Context, items: List<ContactInfo>) :
    ArrayAdapter<ContactInfo>(context, 0, items) {

    private val inflater = LayoutInflater.from(context)

    /**
     * Each ContactInfoType gets its own view type, so ListView only recycles a row into an item of
     * the same type. This is why buttonView and lineView can reuse convertView without checking
     * which layout it holds.
     */
    override fun getViewTypeCount(): Int = ContactInfoType.values().size

    override fun getItemViewType(position: Int): Int = getItem(position)!!.type.ordinal

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)!!
        return if (item.type == ContactInfoType.ContactButton) {
            buttonView(item, convertView, parent)
        } else {
            lineView(item, convertView, parent)
        }
    }

    private fun buttonView(item: ContactInfo, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.item_contact_button, parent, false)
        val button = ViewCompat.requireViewById<Button>(view, R.id.contactButton)
        button.text = item.title
        val listener = item.actionListener
        // A null listener is set on purpose when the item has none, so a recycled button drops the
        // previous item's action.
        button.setOnClickListener(listener?.let { View.OnClickListener { v -> it.onContactItemActionClick(v, item) } })
        return view
    }

    private fun lineView(item: ContactInfo, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.item_contact, parent, false)
        ViewCompat.requireViewById<TextView>(view, R.id.contactTitle).text = item.title
        ViewCompat.requireViewById<TextView>(view, R.id.contactInfo).text = item.info

        val action = ViewCompat.requireViewById<IconButton>(view, R.id.contactAction)
        val listener = item.actionListener
        if (listener == null) {
            action.visibility = View.GONE
            action.setOnClickListener(null)
            view.setOnClickListener(null)
            // This is set after setOnClickListener(null) because that call makes the view
            // clickable again; without it, the row would still take taps.
            view.isClickable = false
            return view
        }

        val click = View.OnClickListener { v -> listener.onContactItemActionClick(v, item) }
        action.visibility = View.VISIBLE
        // Iconify draws the icon whose key sits between braces, for example the phone line's
        // fa_phone key.
        action.text = "{" + actionIcon(item.type).key() + "}"
        action.setOnClickListener(click)
        // The address toggles the map with its button only; the other lines act on a tap anywhere.
        if (item.type == ContactInfoType.ContactLogo) {
            view.setOnClickListener(null)
            view.isClickable = false
        } else {
            view.setOnClickListener(click)
        }
        return view
    }

    private fun actionIcon(type: ContactInfoType): FontAwesomeIcons = when (type) {
        ContactInfoType.ContactLogo -> FontAwesomeIcons.fa_chevron_circle_down
        ContactInfoType.ContactPhone -> FontAwesomeIcons.fa_phone
        ContactInfoType.ContactEmail -> FontAwesomeIcons.fa_envelope
        else -> FontAwesomeIcons.fa_external_link
    }
}
