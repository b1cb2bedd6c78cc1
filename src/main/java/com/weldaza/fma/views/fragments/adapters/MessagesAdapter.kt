package com.weldaza.fma.views.fragments.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.weldaza.fma.model.AndroidMessage
import com.weldaza.willowlondon.R

/**
 * The rows of the notifications list: each push message with when it was sent; later pages are added to it.
 */
class MessagesAdapter(context: Context, messages: List<AndroidMessage>) :
    ArrayAdapter<AndroidMessage>(context, R.layout.item_message, ArrayList(messages)) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_message, parent, false)
        val message = getItem(position)
        ViewCompat.requireViewById<TextView>(view, R.id.message_text).text = message?.message
        ViewCompat.requireViewById<TextView>(view, R.id.message_sent).text = message?.sent
        return view
    }
}
