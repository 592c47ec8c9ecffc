package com.belronex.core.presentation

import android.os.Parcelable

/**
 * An address field of the booking (pickup, destination, a via); each kind is its own subtype.
 */
interface AddressFieldType : Parcelable
