/*
 * Marks which address field a selection belongs to, as Parcelable values that can travel in
 * bundles and arguments. The four objects write nothing and read back their single instance, so
 * identity checks still hold after a round trip. ViaFieldType writes its row id and rebuilds an
 * equal data instance from it.
 */
package app.fieldtypes

import android.os.Parcel
import android.os.Parcelable
import com.belronex.core.presentation.AddressFieldType

/** The booking's pickup field. */
object PickupFieldType : AddressFieldType {
    override fun describeContents() = 0
    /**
     * Nothing is written, because CREATOR alone recovers the object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    @JvmField
    val CREATOR = object : Parcelable.Creator<PickupFieldType> {
        // Hands back the object itself, not a copy, so comparisons with === still match after
        // unparcelling.
        override fun createFromParcel(source: Parcel) = PickupFieldType
        // Only sizes the array; every slot starts null.
        override fun newArray(size: Int) = arrayOfNulls<PickupFieldType>(size)
    }
}

/** The booking's destination field. */
object DestinationFieldType : AddressFieldType {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    @JvmField
    val CREATOR = object : Parcelable.Creator<DestinationFieldType> {
        override fun createFromParcel(source: Parcel) = DestinationFieldType
        override fun newArray(size: Int) = arrayOfNulls<DestinationFieldType>(size)
    }
}

/** A stop's field, told apart by the id of its row. */
data class ViaFieldType(val id: String) : AddressFieldType {
    override fun describeContents() = 0
    /**
     * Only the id is written, and createFromParcel reads it back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(id)

    companion object {
        // Makes CREATOR a static field on ViaFieldType itself rather than on its companion.
        @JvmField
        val CREATOR = object : Parcelable.Creator<ViaFieldType> {
            // A null string where the id should be throws a NullPointerException.
            override fun createFromParcel(source: Parcel) = ViaFieldType(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ViaFieldType>(size)
        }
    }
}

/** The first field of a two-address selection. */
object PrimaryAddressField : AddressFieldType {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    @JvmField
    val CREATOR = object : Parcelable.Creator<PrimaryAddressField> {
        override fun createFromParcel(source: Parcel) = PrimaryAddressField
        override fun newArray(size: Int) = arrayOfNulls<PrimaryAddressField>(size)
    }
}

/** The second field of a two-address selection. */
object SecondaryAddressField : AddressFieldType {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    @JvmField
    val CREATOR = object : Parcelable.Creator<SecondaryAddressField> {
        override fun createFromParcel(source: Parcel) = SecondaryAddressField
        override fun newArray(size: Int) = arrayOfNulls<SecondaryAddressField>(size)
    }
}
