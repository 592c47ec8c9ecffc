package app.pairing

import androidx.lifecycle.MediatorLiveData

// Posts isActionEnabled() whenever the observed value changes.
class PrimaryEnabledObserver(
    val liveData: MediatorLiveData<Boolean>,
    val viewModel: PairPayViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // The observed value is ignored; the state is recomputed with isActionEnabled().
        liveData.postValue(viewModel.isActionEnabled())
    }
}
