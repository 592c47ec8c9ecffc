package com.belronex.core.domain.model.address

import android.os.Parcel
import android.os.Parcelable
import geo.Coordinates

/**
 * An address as the app shows and books it.
 */
data class DomainAddress(
    val id: String?,
    var description: String?,
    /** Where the address lies; null until the address has been resolved. */
    val coordinates: Coordinates? = null,
    /** Place types reported for the address, such as "airport". */
    val types: List<String>? = null,
    /** The dispatch system's own id for the address, when it has one. */
    val dispatchAddressId: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DomainAddress> {
            override fun createFromParcel(parcel: Parcel): DomainAddress {
                val address = DomainAddress(parcel.readString(), parcel.readString())
                // Coordinates follow a marker int: 1 means two doubles come next, 0 means none.
                val coordinates = if (parcel.readInt() == 1) {
                    Coordinates(parcel.readDouble(), parcel.readDouble())
                } else {
                    null
                }
                return address.copy(
                    coordinates = coordinates,
                    types = parcel.createStringArrayList(),
                    dispatchAddressId = parcel.readString(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DomainAddress>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(description)
        if (coordinates != null) {
            dest.writeInt(1)
            dest.writeDouble(coordinates.latitude)
            dest.writeDouble(coordinates.longitude)
        } else {
            dest.writeInt(0)
        }
        dest.writeStringList(types)
        dest.writeString(dispatchAddressId)
    }
}
