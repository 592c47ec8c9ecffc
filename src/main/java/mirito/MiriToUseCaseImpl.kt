/*
 * Fetches a fare estimate for a booking by mapping it to a request body, deriving payment details,
 * payment method and coupon codes, asking the fare repository and checking the returned fare with
 * the validator. Failures come back as DataResultError with a fixed message.
 */
package mirito

import booking.Booking
import com.belronex.core.data.model.fare.FetchFareRequestBody
import errors.ValidationError
import fare.DomainFare
import fares.FareRepository
import faresdata.FareRepositoryImpl
import farevalidation.FareValidator
import farevalidationimpl.FareValidatorImpl
import formatting.PaymentDetailsFormatter
import mappers.PaymentTypeMapper
import payment.PaymentMethodMapper
import results.DataResult
import app.ui.components.AccessibilityTextHelper

class MiriToUseCaseImpl(
    fareRepository: FareRepositoryImpl,
    fareValidator: FareValidatorImpl,
    private val fareRequestMapper: (Booking) -> FetchFareRequestBody?
) : FetchFareUseCase {

    private val fareRepository: FareRepository = fareRepository
    private val fareValidator: FareValidator = fareValidator

    override suspend fun fetchFare(booking: Booking): DataResult<DomainFare> {
        // When the mapper yields null, the repository is never called.
        val requestBody = fareRequestMapper(booking) ?: return DataResult.DataResultError(
            ValidationError("Unable to map input data to a valid request body")
        )
        val paymentDetails = booking.paymentDetails?.let {
            PaymentDetailsFormatter.format(it)
        }
        // Uses the booking's payment method if it maps; otherwise it maps a payment type derived
        // from the payment details, which may still give null.
        val paymentMethod = PaymentMethodMapper.map(booking.paymentMethod)
            ?: PaymentMethodMapper.map(booking.paymentDetails?.let { PaymentTypeMapper.map(it) })
        val coupons = booking.coupon?.code?.let { AccessibilityTextHelper.splitCodes(it) }
        // Any non-success result maps to one generic message, and the repository's own error is
        // dropped.
        return when (
            val result = fareRepository.fetchFare(
                requestBody = requestBody,
                last4CardDigits = paymentDetails,
                paymentMethod = paymentMethod,
                coupons = coupons
            )
        ) {
            is DataResult.Success -> {
                // A fare that fails validation is reported as an error even though the fetch
                // succeeded.
                if (fareValidator.isValid(result.value)) {
                    DataResult.DataResultSuccess(result.value)
                } else {
                    DataResult.DataResultError(
                        ValidationError("Fare is invalid.")
                    )
                }
            }

            else -> DataResult.DataResultError(
                ValidationError("Problem fetching fare estimation")
            )
        }
    }

}
