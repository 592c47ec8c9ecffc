/*
 * The text itself is ignored; only the fact that it changed triggers a new status.
 */
package app.pairing

import androidx.lifecycle.MediatorLiveData
import app.ui.components.PairingStatus

// Posts currentStatus() whenever the observed text changes.
class StatusTextObserver(
    val liveData: MediatorLiveData<PairingStatus>,
    val viewModel: PairPayViewModel,
) : Function1<String, Unit> {
    /**
     * postValue delivers on the main thread, whatever thread this observer runs on.
     */
    override fun invoke(value: String) {
        liveData.postValue(viewModel.currentStatus())
    }
}
