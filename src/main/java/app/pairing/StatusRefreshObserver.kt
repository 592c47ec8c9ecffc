/*
 * The incoming value plays no part in the result; the view model is always asked again.
 */
package app.pairing

import androidx.lifecycle.MediatorLiveData
import app.ui.components.PairingStatus

// Posts currentStatus() whenever the observed value changes.
class StatusRefreshObserver(
    val liveData: MediatorLiveData<PairingStatus>,
    val viewModel: PairPayViewModel,
) : Function1<Boolean, Unit> {
    /**
     * Several posts made before the main thread runs deliver only the last one.
     */
    override fun invoke(value: Boolean) {
        liveData.postValue(viewModel.currentStatus())
    }
}
