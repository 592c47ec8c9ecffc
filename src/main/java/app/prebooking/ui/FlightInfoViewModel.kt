package app.prebooking.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.core.domain.model.address.DomainAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.DataResult
import java.time.ZonedDateTime

/**
 * The prebooking that the confirmation screen shows: its pickup, stops, destination, flight and
 * pickup time, each read again from [prebooking] once the step that changes it reports the change.
 */
open class FlightInfoViewModel(application: Application, private val prebooking: PrebookingDetails) : BaseViewModel(application) {
    val pickup = MutableLiveData<DomainAddress?>()
    val stops = MutableLiveData<List<DomainAddress>>()
    val destination = MutableLiveData<DomainAddress?>()
    val flightNumber = MutableLiveData<String?>()
    val date = MutableLiveData<ZonedDateTime?>()

    fun onPickupAddressSet() = load { pickup.postValue((prebooking.getTripAddresses() as? DataResult.Success)?.value?.pickup) }

    fun onViaSet() = load { stops.postValue(prebooking.getStops()) }

    fun onDestinationAddressSet() = load { destination.postValue((prebooking.getTripAddresses() as? DataResult.Success)?.value?.destination) }

    fun onFlightInfoUpdated() = load { flightNumber.postValue(prebooking.getFlightNumber()) }

    fun onDateSelected() = load { date.postValue((prebooking.getDate() as? DataResult.Success)?.value) }

    private fun load(block: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { block() }
    }
}

/** Where the prebooking's details are read from. */
interface PrebookingDetails {
    suspend fun getTripAddresses(): DataResult<domain.TripAddresses>

    suspend fun getStops(): List<DomainAddress>

    suspend fun getFlightNumber(): String?

    suspend fun getDate(): DataResult<ZonedDateTime>
}
