package com.weldaza.fma.model.views

import android.view.View

/**
 * One line of the studio's contact screen: what kind of line it is, its title and value, and what a tap on it
 * does (none when it only shows its text).
 */
class ContactInfo {

    /** The kinds of contact lines; the ordinal is the line's view type in the contact list. */
    enum class ContactInfoType {
        /** The studio's address, with the button that opens the map */
        ContactLogo,
        /** The studio's opening hours */
        ContactHours,
        /** A plain text line */
        ContactNormal,
        /** A phone number to dial */
        ContactPhone,
        /** An e-mail address to write to */
        ContactEmail,
        /** A web address to open */
        ContactButton
    }

    /** Called when the line's action is tapped, with the tapped view. */
    fun interface ContactItemActionClickListener {
        fun onContactItemActionClick(view: View, contactInfo: ContactInfo)
    }

    var type: ContactInfoType = ContactInfoType.ContactNormal
    var title: String? = null
    var info: String? = null
    var actionListener: ContactItemActionClickListener? = null
}
