/*
 * Holds one client's profile, contact, emergency, account and status details as nullable mutable
 * properties, and lets the object travel between Android components through a Parcel or through
 * Java serialization. writeToParcel flattens every property in a fixed order and writes a presence
 * int ahead of each nullable boxed value, nested object and list. Creator.createFromParcel reads
 * that same sequence back to build a new Client. The isAction getters compare the action string
 * against four private constants, and setClient overwrites every property of an existing instance
 * from another one.
 */
package com.weldaza.fma.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.Date

/**
 * Data object to represent a client
 */
data class Client(
    var id: String? = null,
    var firstName: String? = null,
    var middleName: String? = null,
    var lastName: String? = null,
    var addressLine1: String? = null,
    var addressLine2: String? = null,
    var city: String? = null,
    var state: String? = null,
    var postalCode: String? = null,
    var country: String? = null,
    var email: String? = null,
    var gender: String? = null,
    var mobilePhone: String? = null,
    var homePhone: String? = null,
    var workPhone: String? = null,
    var emailOptIn: String? = null,
    var photoURL: String? = null,
    var referredBy: String? = null,
    var birthDate: Date? = null,
    var liabilityRelease: Boolean? = null,
    var emergencyContactInfoName: String? = null,
    var emergencyContactInfoRelationship: String? = null,
    var emergencyContactInfoPhone: String? = null,
    var emergencyContactInfoEmail: String? = null,
    var homeLocation: Location? = null,
    var username: String? = null,
    var password: String? = null,
    var clientCreditCard: ClientCreditCard? = null,
    var accountBalance: Double? = null,
    var isProspect: Boolean? = null,
    var inactive: Boolean? = null,
    var action: String? = null,
    var messages: ArrayList<String>? = null
) : Serializable, Parcelable {

    /**
     * The constant sits on the left of the comparison, so a null action yields false here and in
     * the other three getters rather than throwing; an action that matches none of the four
     * constants makes all four getters false.
     */
    val isActionAdded: Boolean
        get() = ACTION_ADDED == action

    val isActionUpdated: Boolean
        get() = ACTION_UPDATED == action

    val isActionNone: Boolean
        get() = ACTION_NONE == action

    val isActionFailed: Boolean
        get() = ACTION_FAILED == action

    /**
     * Copies all constructor properties from client into this instance, so callers that hold a
     * reference to this object see the new values. Assignments copy references, so homeLocation,
     * clientCreditCard, birthDate and the messages list end up shared by both objects, and a later
     * change to the list through one is seen through the other.
     */
    fun setClient(client: Client) {
        this.id = client.id
        this.firstName = client.firstName
        this.middleName = client.middleName
        this.lastName = client.lastName
        this.addressLine1 = client.addressLine1
        this.addressLine2 = client.addressLine2
        this.city = client.city
        this.state = client.state
        this.postalCode = client.postalCode
        this.country = client.country
        this.email = client.email
        this.gender = client.gender
        this.mobilePhone = client.mobilePhone
        this.homePhone = client.homePhone
        this.workPhone = client.workPhone
        this.emailOptIn = client.emailOptIn
        this.photoURL = client.photoURL
        this.referredBy = client.referredBy
        this.birthDate = client.birthDate
        this.liabilityRelease = client.liabilityRelease
        this.emergencyContactInfoName = client.emergencyContactInfoName
        this.emergencyContactInfoRelationship = client.emergencyContactInfoRelationship
        this.emergencyContactInfoPhone = client.emergencyContactInfoPhone
        this.emergencyContactInfoEmail = client.emergencyContactInfoEmail
        this.homeLocation = client.homeLocation
        this.username = client.username
        this.password = client.password
        this.clientCreditCard = client.clientCreditCard
        this.accountBalance = client.accountBalance
        this.isProspect = client.isProspect
        this.inactive = client.inactive
        this.action = client.action
        this.messages = client.messages
    }

    /**
     * Returns 0, reporting no special contents such as file descriptors in the flattened form.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format: createFromParcel reads the same fields in the same
     * order. Adding, removing or moving a property must be done in both places, or every later
     * read is misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.firstName)
        dest.writeString(this.middleName)
        dest.writeString(this.lastName)
        dest.writeString(this.addressLine1)
        dest.writeString(this.addressLine2)
        dest.writeString(this.city)
        dest.writeString(this.state)
        dest.writeString(this.postalCode)
        dest.writeString(this.country)
        dest.writeString(this.email)
        dest.writeString(this.gender)
        dest.writeString(this.mobilePhone)
        dest.writeString(this.homePhone)
        dest.writeString(this.workPhone)
        dest.writeString(this.emailOptIn)
        dest.writeString(this.photoURL)
        dest.writeString(this.referredBy)
        // Date goes through Java serialization, which accepts null, so no presence flag is written
        // for it.
        dest.writeSerializable(this.birthDate)
        // A nullable Boolean becomes one or two ints: null writes only 0, true writes 1 then 1,
        // and false writes 1 then 0, which keeps null distinct from false.
        if (this.liabilityRelease != null) {
            dest.writeInt(1)
            dest.writeInt(if (this.liabilityRelease == true) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(this.emergencyContactInfoName)
        dest.writeString(this.emergencyContactInfoRelationship)
        dest.writeString(this.emergencyContactInfoPhone)
        dest.writeString(this.emergencyContactInfoEmail)
        // The presence flag is written before the nested object, which is flattened inline with
        // flags 0; the reader relies on this flag to decide whether to call Location.CREATOR.
        if (this.homeLocation != null) {
            dest.writeInt(1)
            this.homeLocation!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(this.username)
        dest.writeString(this.password)
        if (this.clientCreditCard != null) {
            dest.writeInt(1)
            this.clientCreditCard!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // A double has no null form in a Parcel, so a 1 flag goes before it; a balance of 12.5
        // writes 1 then 12.5, and null writes just 0.
        if (this.accountBalance != null) {
            dest.writeInt(1)
            dest.writeDouble(this.accountBalance!!)
        } else {
            dest.writeInt(0)
        }
        if (this.isProspect != null) {
            dest.writeInt(1)
            dest.writeInt(if (this.isProspect == true) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (this.inactive != null) {
            dest.writeInt(1)
            dest.writeInt(if (this.inactive == true) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(this.action)
        // A list is written as flag, count, then each string; for instance ["a", "b"] gives 1, 2,
        // "a", "b", while an empty list gives 1, 0 and stays distinct from a null list.
        if (this.messages != null) {
            dest.writeInt(1)
            dest.writeInt(messages!!.size)
            for (message in this.messages!!) {
                dest.writeString(message)
            }
        } else {
            dest.writeInt(0)
        }

    }

    /**
     * Rebuilds a Client from a Parcel positioned at data written by writeToParcel, reading the
     * values one by one into locals and then calling the constructor with all of them in
     * declaration order.
     */
    class Creator : Parcelable.Creator<Client> {
        override fun createFromParcel(`in`: Parcel): Client {
            val id = `in`.readString()
            val firstName = `in`.readString()
            val middleName = `in`.readString()
            val lastName = `in`.readString()
            val addressLine1 = `in`.readString()
            val addressLine2 = `in`.readString()
            val city = `in`.readString()
            val state = `in`.readString()
            val postalCode = `in`.readString()
            val country = `in`.readString()
            val email = `in`.readString()
            val gender = `in`.readString()
            val mobilePhone = `in`.readString()
            val homePhone = `in`.readString()
            val workPhone = `in`.readString()
            val emailOptIn = `in`.readString()
            val photoURL = `in`.readString()
            val referredBy = `in`.readString()
            // readSerializable returns an Object, which is cast back to a nullable Date because
            // the writer may have stored null.
            val birthDate = `in`.readSerializable() as Date?
            val liabilityRelease: Boolean?
            if (`in`.readInt() != 0) {
                liabilityRelease = `in`.readInt() != 0
            } else {
                liabilityRelease = null
            }
            val emergencyContactInfoName = `in`.readString()
            val emergencyContactInfoRelationship = `in`.readString()
            val emergencyContactInfoPhone = `in`.readString()
            val emergencyContactInfoEmail = `in`.readString()
            var homeLocation: Location? = null
            // When the flag is 0, nothing else was written for this object and the local stays
            // null.
            if (`in`.readInt() != 0) {
                homeLocation = Location.CREATOR.createFromParcel(`in`)
            }
            val username = `in`.readString()
            val password = `in`.readString()
            var clientCreditCard: ClientCreditCard? = null
            if (`in`.readInt() != 0) {
                clientCreditCard = ClientCreditCard.CREATOR.createFromParcel(`in`)
            }
            val accountBalance: Double?
            if (`in`.readInt() != 0) {
                accountBalance = `in`.readDouble()
            } else {
                accountBalance = null
            }
            val isProspect: Boolean?
            if (`in`.readInt() != 0) {
                isProspect = `in`.readInt() != 0
            } else {
                isProspect = null
            }
            val inactive: Boolean?
            if (`in`.readInt() != 0) {
                inactive = `in`.readInt() != 0
            } else {
                inactive = null
            }
            val action = `in`.readString()
            var messages: ArrayList<String>? = null
            // messageCount sets both the initial capacity and the number of strings read. A null
            // element written by the sender comes back as an empty string because of orEmpty, so
            // the list can keep its non-null String element type.
            if (`in`.readInt() != 0) {
                val messageCount = `in`.readInt()
                messages = ArrayList(messageCount)
                for (i in 0 until messageCount) {
                    messages.add(`in`.readString().orEmpty())
                }
            }
            // The arguments are positional and must match the constructor's parameter order;
            // swapping two of the same type, such as two strings, would still compile but assign
            // the wrong fields.
            return Client(
                id,
                firstName,
                middleName,
                lastName,
                addressLine1,
                addressLine2,
                city,
                state,
                postalCode,
                country,
                email,
                gender,
                mobilePhone,
                homePhone,
                workPhone,
                emailOptIn,
                photoURL,
                referredBy,
                birthDate,
                liabilityRelease,
                emergencyContactInfoName,
                emergencyContactInfoRelationship,
                emergencyContactInfoPhone,
                emergencyContactInfoEmail,
                homeLocation,
                username,
                password,
                clientCreditCard,
                accountBalance,
                isProspect,
                inactive,
                action,
                messages
            )
        }

        /**
         * Supplies an array of nulls of the requested size, as Parcelable.Creator requires for
         * reading arrays of Client.
         */
        override fun newArray(size: Int): Array<Client?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Client> = Creator()
        /**
         * These strings are the only action values the isAction getters recognise; matching uses
         * String equality, so it is exact and case-sensitive.
         */
        private const val ACTION_ADDED = "Added"
        private const val ACTION_UPDATED = "Updated"
        private const val ACTION_NONE = "None"
        private const val ACTION_FAILED = "Failed"
    }
}
