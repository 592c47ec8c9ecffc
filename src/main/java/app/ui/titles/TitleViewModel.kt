package app.ui.titles

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.booking.FetchAndUpdateCurrentBookingAsyncUseCase
import app.booking.FetchAndUpdateCurrentBookingSyncUseCase
import app.navigation.MessageTarget
import app.tipping.BookingFlowRepository
import app.tipping.CurrencyFormatter
import app.tipping.PrimaryTitleDependency
import app.tipping.SecondaryTitleDependency
import app.tipping.TertiaryTitleDependency
import app.util.Event
import app.validation.ValidationError
import com.belronex.passengerapp.presentation.base.BaseViewModel
import configuration.ConfigurationRepository
import settings.ShareLocationSettings

/**
 * Base of the screens that show a booking under a title: the currency amounts are shown in, the
 * navigation events the screen follows, and the messages that errors turn into.
 */
abstract class TitleViewModel(
    application: Application,
    val fetchAndUpdateCurrentBookingAsyncUseCase: FetchAndUpdateCurrentBookingAsyncUseCase,
    val fetchAndUpdateCurrentBookingSyncUseCase: FetchAndUpdateCurrentBookingSyncUseCase,
    val bookingFlowRepository: BookingFlowRepository,
    val shareLocationSettings: ShareLocationSettings,
    private val titleCurrencyFormatter: CurrencyFormatter,
    val primaryTitleDependency: PrimaryTitleDependency,
    val secondaryTitleDependency: SecondaryTitleDependency,
    val tertiaryTitleDependency: TertiaryTitleDependency,
    private val titleConfigurationRepository: ConfigurationRepository,
) : BaseViewModel(application) {

    /** Where the screen goes next: a message, an error, or another screen. */
    val navigationEvents = MutableLiveData<Event<Any>>()

    val currencyCode: String get() = titleConfigurationRepository.getCurrencyCode()

    fun getString(resId: Int, vararg args: Any): String = getApplication<Application>().getString(resId, *args)

    /** An error with details shows them as a message. */
    fun toNavigationTarget(error: ValidationError?): Any = MessageTarget(error?.details ?: error?.message.orEmpty())
}
