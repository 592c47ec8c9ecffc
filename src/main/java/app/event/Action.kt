/*
 * Defines the actions the app passes around as Parcelables, and each subtype writes its own parcel
 * format by hand. Each writeToParcel must write fields in the same order that its CREATOR reads
 * them back, so changing one side without the other corrupts the parcel. Singleton actions
 * round-trip through a marker int, and single-string actions through one string. Favourite actions
 * either reuse DomainFavourite's own format or write a presence flag.
 */
package app.event

import android.os.Parcel
import android.os.Parcelable
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType

sealed class Action : Parcelable {

    object Closed : Action() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Closed> {
            override fun createFromParcel(parcel: Parcel): Closed {
                // Consumes the marker int from writeToParcel so the parcel position stays aligned,
                // and ignores its value because the singleton is returned.
                parcel.readInt()
                return Closed
            }

            override fun newArray(size: Int) = arrayOfNulls<Closed>(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    object Dismissed : Action() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Dismissed> {
            override fun createFromParcel(parcel: Parcel): Dismissed {
                // Same marker-int handling as Closed.
                parcel.readInt()
                return Dismissed
            }

            override fun newArray(size: Int) = arrayOfNulls<Dismissed>(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    data class ElnoVia(
        val bookingId: String?,
    ) : Action() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ElnoVia> {
                // readString may return null, which matches the nullable bookingId that
                // writeString wrote.
                override fun createFromParcel(parcel: Parcel) = ElnoVia(parcel.readString())
                override fun newArray(size: Int) = arrayOfNulls<ElnoVia>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(bookingId)
    }

    data class BookingRating(
        val bookingId: String?,
    ) : Action() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BookingRating> {
                override fun createFromParcel(parcel: Parcel) = BookingRating(parcel.readString())
                override fun newArray(size: Int) = arrayOfNulls<BookingRating>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(bookingId)
    }

    data class EditFavourite(val favourite: DomainFavourite) : Action() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<EditFavourite> {
                // Reads the favourite with DomainFavourite's own CREATOR, which must match the
                // fields that favourite.writeToParcel writes.
                override fun createFromParcel(parcel: Parcel) =
                    EditFavourite(DomainFavourite.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int) = arrayOfNulls<EditFavourite>(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = favourite.writeToParcel(dest, flags)
    }

    data class CreateFavourite(
        val type: DomainFavouriteType? = null
    ) : Action() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CreateFavourite> {
                // A leading 0 means there is no type and no string follows, so the result is
                // CreateFavourite(null). A leading 1 means a name string follows, and valueOf
                // turns that name back into the enum constant.
                override fun createFromParcel(parcel: Parcel) = CreateFavourite(
                    if (parcel.readInt() == 0) null else DomainFavouriteType.valueOf(parcel.readString()!!)
                )

                override fun newArray(size: Int) = arrayOfNulls<CreateFavourite>(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Writes 0 for a null type, or 1 followed by the enum name. Because the name is what gets
         * stored, renaming an enum constant stops valueOf from reading parcels written with the
         * old name.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (type == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeString(type.name)
            }
        }
    }

    data class PrebookingPaymentAuthorization(val bookingId: String) : Action() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PrebookingPaymentAuthorization> {
                // The non-null assertion expects a string to be present, so a null read throws
                // here.
                override fun createFromParcel(parcel: Parcel) = PrebookingPaymentAuthorization(
                    parcel.readString()!!
                )

                override fun newArray(size: Int) =
                    arrayOfNulls<PrebookingPaymentAuthorization>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(bookingId)
    }

    data class DeprecationNotice(val storeUrl: String) : Action() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DeprecationNotice> {
                override fun createFromParcel(parcel: Parcel) =
                    DeprecationNotice(parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<DeprecationNotice>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(storeUrl)
    }
}
