package app.pairing

import androidx.lifecycle.MediatorLiveData

// Posts isProcessing() whenever the observed value changes.
class ErrorObserver(
    val liveData: MediatorLiveData<Boolean>,
    val viewModel: PairPayViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // The observed value is ignored; the state is recomputed with isProcessing().
        liveData.postValue(viewModel.isProcessing())
    }
}
