/*
 * Implements `Scheduler` with the platform's date and time picker dialogs. Both methods build a
 * dialog and hand it to `pick`. `pick` switches to the main thread, shows the dialog over the
 * current activity and suspends until the dialog is dismissed. The picked value is held until the
 * dismiss listener resumes with a success or an error.
 */
package passenger.placebooking

import activityhost.ActivityHost
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.format.DateFormat
import app.validation.ValidationError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import result.DataResult
import java.time.ZonedDateTime
import kotlin.coroutines.resume

/**
 * The coordinator's date and time pickers, shown as the platform's picker dialogs over the current
 * activity: the picked date or time, or an error once the dialog is closed without one.
 */
class DialogScheduler(private val activityHost: ActivityHost) : Scheduler {

    /**
     * The picked date keeps `initial`'s time of day and zone.
     */
    override suspend fun scheduleRange(start: ZonedDateTime?, end: ZonedDateTime?): DataResult<ZonedDateTime> {
        // With no `start`, the calendar opens on today and has no lower bound.
        val initial = start ?: ZonedDateTime.now()
        // `DatePickerDialog` counts months from 0, hence the `- 1` going in and `+ 1` coming out;
        // picking March gives 2, which `withMonth(3)` maps back.
        return pick { activity, done ->
            DatePickerDialog(activity, { _, year, month, day -> done(initial.withYear(year).withMonth(month + 1).withDayOfMonth(day)) },
                initial.year, initial.monthValue - 1, initial.dayOfMonth).apply {
                // Bounds are set only when given, as epoch milliseconds of those instants.
                start?.let { datePicker.minDate = it.toInstant().toEpochMilli() }
                end?.let { datePicker.maxDate = it.toInstant().toEpochMilli() }
            }
        }
    }

    /**
     * The picked time keeps `initial`'s date and zone; for example, an initial 10:15:42 and a pick
     * of 14:30 give 14:30:00 on the same day.
     */
    override suspend fun schedule(time: ZonedDateTime?): DataResult<ZonedDateTime> {
        val initial = time ?: ZonedDateTime.now()
        // Whether the clock shows 24 hours follows the device's setting.
        return pick { activity, done ->
            TimePickerDialog(activity, { _, hour, minute -> done(initial.withHour(hour).withMinute(minute).withSecond(0).withNano(0)) },
                initial.hour, initial.minute, DateFormat.is24HourFormat(activity))
        }
    }

    /** Shows the dialog that [create] makes and waits for its pick, or for its closing without one. */
    private suspend fun pick(create: (android.app.Activity, (ZonedDateTime) -> Unit) -> android.app.Dialog): DataResult<ZonedDateTime> =
        withContext(Dispatchers.Main) {
            // With no activity on screen, no dialog is shown and the error returns at once.
            val activity = activityHost.currentActivity() ?: return@withContext DataResult.Error(ValidationError("No screen to show the picker on"))
            suspendCancellableCoroutine<DataResult<ZonedDateTime>> { continuation ->
                var picked: ZonedDateTime? = null
                // A pick only stores the value; the coroutine resumes when the dialog is
                // dismissed, so a pick and a close without one take the same path.
                val dialog = create(activity) { picked = it }
                dialog.setOnDismissListener {
                    // The `isActive` check keeps a dismissal that follows cancellation from
                    // resuming the coroutine a second time.
                    if (continuation.isActive) continuation.resume(picked?.let { DataResult.Success(it) } ?: DataResult.Error(ValidationError("Nothing picked")))
                }
                // If the waiting coroutine is cancelled, the dialog is closed so it does not stay
                // on screen.
                continuation.invokeOnCancellation { dialog.dismiss() }
                // The dialog is shown only after both listeners are set, so no dismissal can be
                // missed.
                dialog.show()
            }
        }
}
