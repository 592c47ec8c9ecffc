package passenger.placebooking

import events.CancellationReasonSubmitted
import messaging.BannerMessenger
import result.DataResult

/**
 * Listens to the waiting-confirmation sheets: a reason submitted there cancels the current booking
 * with it; their other messages are only recorded.
 */
class WaitingConfirmationCancellation(
    private val bookingRepository: repository.BookingRepository,
    private val cancellations: repository.CancellationReasonsRepository,
    private val log: BannerMessenger,
) : BannerMessenger {

    override suspend fun send(message: Any) {
        if (message !is CancellationReasonSubmitted) return log.send(message)
        val bookingId = (bookingRepository.fetchBooking() as? DataResult.Success)?.value?.bookingId ?: return
        cancellations.cancelBooking(bookingId, domain.CancellationReason(message.reason.type, message.reason.text))
    }
}
