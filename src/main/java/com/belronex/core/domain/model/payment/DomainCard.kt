package com.belronex.core.domain.model.payment

import android.os.Parcel
import android.os.Parcelable
import payment.CardBrand
import paymentmethod.DomainPaymentMethod

/** A saved payment card; parcelable because navigation arguments carry it in a Bundle. */
data class DomainCard(
    override val id: String,
    val cardHolder: String,
    val brand: CardBrand,
    override val canUseForBooking: Boolean = true,
) : Parcelable, DomainPaymentMethod, paymentmodel.PaymentMethod {

    /** The passenger's cards bill their own account. */
    fun getAccountType() = ve.AccountType.PERSONAL

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(cardHolder)
        dest.writeString(brand.name)
        dest.writeInt(if (canUseForBooking) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DomainCard> {
            override fun createFromParcel(parcel: Parcel) =
                DomainCard(
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    CardBrand.valueOf(parcel.readString().orEmpty()),
                    parcel.readInt() == 1,
                )

            override fun newArray(size: Int) = arrayOfNulls<DomainCard>(size)
        }
    }
}
