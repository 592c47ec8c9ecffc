package details

import app.details.DriverDetailsViewModel
import assigning.RideTrackingFragment

/** The ride tracking page base under the name the driver's page extends. */
typealias DetailsFragmentBase<T> = RideTrackingFragment<T>

/**
 * Google Pay's answer to the booking's payment authorization: Google Pay can't be had in this build
 * (its stand-in is never ready to pay), so the booking is only followed again from the backend.
 */
fun DriverDetailsViewModel.submitPaymentData(@Suppress("UNUSED_PARAMETER") json: String) = start()
