/*
 * Holds a client's stored card details and carries them through Java serialization and Android
 * parcels; writeToParcel writes the seven fields in constructor order, and CREATOR reads them back
 * in that same order.
 */
package com.weldaza.fma.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The credit card a client keeps on file with the studio.
 */
data class ClientCreditCard(
    var cardType: String? = null,
    var lastFour: String? = null,
    var cardHolder: String? = null,
    var expMonth: String? = null,
    var expYear: String? = null,
    var address: String? = null,
    var postalCode: String? = null
) : Serializable, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcels keep no field names, so these writes must stay in step with the reads in
        // createFromParcel; swapping two lines would swap those fields when read back.
        dest.writeString(cardType)
        dest.writeString(lastFour)
        dest.writeString(cardHolder)
        dest.writeString(expMonth)
        dest.writeString(expYear)
        dest.writeString(address)
        dest.writeString(postalCode)
    }

    companion object CREATOR : Parcelable.Creator<ClientCreditCard> {
        override fun createFromParcel(parcel: Parcel): ClientCreditCard = ClientCreditCard(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ClientCreditCard?> = arrayOfNulls(size)
    }
}
