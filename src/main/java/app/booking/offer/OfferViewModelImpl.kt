package app.booking.offer

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.emitScopedError
import events.ErrorShownEvent
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import offers.Offer

class OfferViewModelImpl : BaseViewModel() {

    /**
     * Wraps booking creation as a coroutine block for launching in a scope.
     */
    class SendBookingRequestCoroutine(viewModel: OfferViewModelImpl) : suspend (CoroutineScope) -> Unit {
        private val viewModel: OfferViewModelImpl

        init { this.viewModel = viewModel }

        override suspend fun invoke(scope: CoroutineScope) {
            viewModel.createBooking()
        }
    }

    // Observer backed by a plain function; two wrappers are equal when they wrap the same function.
    class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(t: Any?) = function(t)

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        /**
         * Equality compares wrapped functions, matching the hash code; any adapter-backed observer
         * with the same delegate counts as equal.
         */
        override fun equals(other: Any?) =
            other is androidx.lifecycle.Observer<*> &&
                    other is FunctionAdapter &&
                    function == other.getFunctionDelegate()
    }

    class ShowErrorAction(viewModel: OfferViewModelImpl) : () -> Unit {
        private val viewModel: OfferViewModelImpl

        init { this.viewModel = viewModel }

        override fun invoke() {
            viewModel.emitScopedError(viewModel.analytics, ErrorShownEvent)
        }
    }

    /**
     * Orders offers by ETA; elements must be pairs whose first item is an Offer, or the cast
     * throws. Null ETAs sort first.
     */
    class RideTimeComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T) =
            compareValues(((a as Pair<*, *>).first as Offer).eta, ((b as Pair<*, *>).first as Offer).eta)
    }

    /**
     * Launches the booking display on the IO dispatcher so the caller does not block.
     */
    class ShowBookingAction(viewModel: OfferViewModelImpl) : () -> Unit {
        private val viewModel: OfferViewModelImpl

        init { this.viewModel = viewModel }

        override fun invoke() {
            viewModel.viewModelScope.launch(Dispatchers.IO, block = ShowBookingCoroutine(viewModel))
        }
    }

    class OnCouponSelectedAction(viewModel: OfferViewModelImpl) : () -> Unit {
        private val viewModel: OfferViewModelImpl

        init { this.viewModel = viewModel }

        override fun invoke() {
            viewModel.onCouponSelected()
        }
    }
}
