package history

import com.belronex.core.domain.model.favourites.DomainFavourite
import java.time.ZonedDateTime

/**
 * Routes the history and prebooking-edit screens: pickers, favourites and leaving the flow.
 */
interface HistoryRouter {
    fun end()

    suspend fun goToTimePicker(time: ZonedDateTime?)

    fun goToFavouriteActions(favourite: DomainFavourite)

    fun onCaltaRixDismissed()

    fun onDateDismissed()

    fun onPickupAddressDismissed()
}
