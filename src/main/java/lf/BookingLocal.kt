/*
 * Stores a single booking and reads it back: each save overwrites the same key, and a read before
 * any save answers an error rather than null.
 */
package lf

import android.content.Context
import app.validation.ValidationError
import booking.Booking
import com.google.gson.Gson
import ln.DataResult

/** The current booking as the device keeps it. */
interface BookingLocal {
    fun getCurrentBooking(): DataResult<Booking>

    fun saveBooking(booking: Booking)
}

/** [BookingLocal] in the app's preferences, as JSON. */
class BookingLocalImpl(context: Context) : BookingLocal {
    private val preferences = context.getSharedPreferences("current_booking", Context.MODE_PRIVATE)

    override fun getCurrentBooking(): DataResult<Booking> =
        preferences.getString(KEY, null)?.let { DataResult.DataResultSuccess(Gson().fromJson(it, Booking::class.java)) }
            ?: DataResult.DataResultError(ValidationError("No current booking is stored"))

    override fun saveBooking(booking: Booking) {
        // apply() writes the file in the background but updates the in-memory preferences at once,
        // so a getCurrentBooking right after this sees the new booking.
        preferences.edit().putString(KEY, Gson().toJson(booking)).apply()
    }

    private companion object {
        const val KEY = "booking"
    }
}
