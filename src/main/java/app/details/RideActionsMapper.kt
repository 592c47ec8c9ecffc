/*
 * Builds the list of ride actions for a booking in a fixed order: cancel, call driver, then share.
 * Cancel and call depend on the status ordinal. Share appears only for IN_PROGRESS with a share
 * URL. Each item pairs an icon and a localized label with default options and an action bound to
 * the view model. When no condition matches, the list is empty.
 */
package app.details

import ee.Booking
import ee.BookingStatus
import ir.ListItemModel
import ir.ListItemOptions
import kt.getString
import com.belronex.taxis1010.R

internal class RideActionsMapper(
    private val viewModel: DriverDetailsViewModel
) : (Booking) -> List<ListItemModel?> {

    override fun invoke(booking: Booking): List<ListItemModel> =
        buildList {
            // statuses are matched by their position in BookingStatus
            if (
                booking.status.ordinal == 4 ||
                booking.status.ordinal == 5 ||
                booking.status.ordinal == 6
            ) {
                // Cancel is checked first, so it leads the list whenever it is present.
                add(
                    ListItemModel(
                        R.drawable.ic_cancel,
                        viewModel.getString(R.string.elnoVia_screen_button_cancel),
                        ListItemOptions(),
                        RequestCancellationRef(viewModel)
                    )
                )
            }

            // The call range is the cancel range plus ordinal 7, so a booking at ordinal 7 gets a
            // call item but no cancel item.
            if (
                booking.status.ordinal == 4 ||
                booking.status.ordinal == 5 ||
                booking.status.ordinal == 6 ||
                booking.status.ordinal == 7
            ) {
                add(
                    ListItemModel(
                        R.drawable.ic_driver_call,
                        viewModel.getString(R.string.elnoVia_screen_call_driver_button),
                        ListItemOptions(),
                        RequestCallRef(viewModel)
                    )
                )
            }

            if (booking.status == BookingStatus.IN_PROGRESS) {
                // Copying shareUrl into a local lets the null check below smart-cast it to
                // non-null for the action constructor.
                val shareUrl = booking.shareUrl
                if (shareUrl != null) {
                    // The share action receives both the URL and the whole booking.
                    add(
                        ListItemModel(
                            R.drawable.ic_share,
                            viewModel.getString(R.string.elnoVia_screen_button_share),
                            ListItemOptions(),
                            RideRequestAction(viewModel, shareUrl, booking)
                        )
                    )
                }
            }
        }
}
