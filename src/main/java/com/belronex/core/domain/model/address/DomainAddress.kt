package com.belronex.core.domain.model.address

import android.os.Parcel
import android.os.Parcelable

/**
 * An address as the app shows and books it.
 */
data class DomainAddress(
    val id: String?,
    val description: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DomainAddress> {
            override fun createFromParcel(parcel: Parcel) = DomainAddress(parcel.readString(), parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<DomainAddress>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(description)
    }
}
