/*
 * Declares the moves between the ride tracking screens that their view models ask for. Unlike
 * BookingRouter's, goToDatePicker and goToTimePicker here return nothing, so a picked date or time
 * cannot come back through them. It is also reachable as router.RideTrackingRouter.
 */
package routing

import java.time.ZonedDateTime

/**
 * Routes between the ride tracking screens: driver, call, share, tip, rating, cancellation and rescheduling.
 */
interface RideTrackingRouter {
    suspend fun end()

    suspend fun updateElnoViaStep()

    suspend fun bookingCancelled(reason: String?)

    suspend fun confirmReschedulingForDriverNotFoundBooking()

    suspend fun goToStore()

    suspend fun goToDatePicker(minDateTime: ZonedDateTime?, maxDateTime: ZonedDateTime?)

    suspend fun goToTimePicker(time: ZonedDateTime?)

    fun goToAssigningDriver()

    fun goToAssigningDriverCancellationReasons(bookingId: String)

    fun goToAssigningDriverCustomCancellationReason(reason: String?)

    fun goToWaitingConfirmationCustomCancellationReason(reason: String?)

    fun goToCall()

    fun goToDriverDetails()

    suspend fun goToDriverDetailsCancellationReasons(bookingId: String)

    /**
     * Both arguments may be null, unlike goToShare's two.
     */
    fun goToPaymentAuthorization(first: String?, second: String?)

    fun goToRideRating()

    fun goToSetTip()

    fun goToShare(first: String, second: String)

    fun onCallDismissed()

    fun onSetTipDismissed()
}
