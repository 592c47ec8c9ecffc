/*
 * Turns the launching intent into a navigation Action, first by mapping its URI and, when that
 * fails, by reading a parcelable Action from the intent extras. resolveDestination only reads from
 * intentRepository and activityIntent, while consume clears both sources, so callers resolve the
 * destination before consuming.
 */
package app.deeplink

import android.net.Uri
import android.os.Bundle
import app.event.Action
import app.result.ConsumeResult
import app.result.DataResult
import app.validation.ValidationError

class DeepLinkHandlerImpl(
    private val intentRepository: IntentRepository,
    private val activityIntent: ActivityIntent,
) : DeepLinkHandler {

    override fun consume(): ConsumeResult {
        intentRepository.clear()
        activityIntent.clearIntent()

        // ConsumeResult is returned as a single shared value, so consuming has no failure case.
        return app.result.ConsumeResult
    }

    override fun resolveDestination():  DataResult<Action> {
        // A failed URI read and a URI that maps to no Action both become DataResultError here,
        // with different messages, so the extras fallback below runs in either case.
        val navParams = when (val uriResult = intentRepository.readUri()) {
            is app.result.DataResultSuccess -> {
                mapUri(uriResult.data)?.let {
                    app.result.DataResultSuccess(it)
                } ?:  app.result.DataResultError(ValidationError(message = "Failed to map data to navigation params."))
            }

             is app.result.DataResultError -> {
                 app.result.DataResultError(ValidationError(message = "Failed to get data from intent"))
            }
        }
        // Fall back to the navigation params passed as intent extras
        val resolvedNavParams = if (navParams !is app.result.DataResultSuccess) {
            // Only reached when URI mapping failed; the URI error is dropped and the result comes
            // entirely from the extras.
            when(val bundleResult = activityIntent.getExtras()) {
                is app.result.DataResultSuccess -> {
                    val bundle: Bundle = bundleResult.data
                    bundle.getParcelable<Action>("EXTRA_NAVIGATION_PARAMS")?.let {
                         app.result.DataResultSuccess(it)
                    } ?:  app.result.DataResultError(ValidationError(message = "Failed to get navigation params."))
                }
                is app.result.DataResultError -> {
                     app.result.DataResultError(ValidationError(message = "Failed to get data from bundle"))
                }
            }
        } else {
            navParams
        }

        return resolvedNavParams
    }

    /**
     * Only "elnovia" hosts and "booking" hosts with path "/rating" map; everything else,
     * including a null Uri, gives null.
     */
    private fun mapUri(data: Uri?): Action? {
        return when(data?.host) {
            "elnovia" -> {
                Action.ElnoVia(
                    bookingId = (data.queryParams()["bookingId"] as String?)
                )
            }
            "booking" -> {
                // Example: host booking with path /rating gives BookingRating, but host booking
                // with path /other gives null, which sends resolution to the extras fallback.
                when (data.path) {
                    "/rating" -> {
                        Action.BookingRating(
                            bookingId = (data.queryParams()["bookingId"] as String?)
                        )
                    }
                    else -> null
                }
            }
            else -> null
        }
    }
}
