/*
 * A named favourite place that is its own FavouriteItem and can travel in a Parcel. writeToParcel
 * writes the name, then the nested address, then the type's name, then the id, and CREATOR reads
 * them back in that same order.
 */
package com.belronex.core.domain.model.favourites

import android.os.Parcel
import android.os.Parcelable
import com.belronex.core.domain.model.address.DomainAddress
import favourites.FavouriteItem

/**
 * A place the user saved under a name.
 */
data class DomainFavourite(
    override val name: String,
    val address: DomainAddress,
    val type: DomainFavouriteType,
    /** The backend's id of the favourite; empty for one not saved yet. */
    override val id: String = "",
) : FavouriteItem, Parcelable {
    override val favourite get() = this

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DomainFavourite> {
            // The nested address is read by DomainAddress.CREATOR from the current parcel
            // position, so this order must match writeToParcel. A null string makes !! throw, and
            // an unknown type name makes valueOf throw.
            override fun createFromParcel(parcel: Parcel) = DomainFavourite(
                parcel.readString()!!,
                DomainAddress.CREATOR.createFromParcel(parcel),
                DomainFavouriteType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<DomainFavourite>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        address.writeToParcel(dest, flags)
        dest.writeString(type.name)
        dest.writeString(id)
    }
}
