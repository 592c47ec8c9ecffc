package app.pickup

import app.event.AppState

class SelectPickupAddressLoad(
    private val viewModel: PickupViewModel,
    private val addressSelection: AppState
): () -> Unit {

    override fun invoke() {
        // Throws ClassCastException unless the state is PartnerDelivery, so only pass that
        // variant.
        val url = (addressSelection as AppState.PartnerDelivery).urlConfig.url
        // Runs in the view model scope on the IO dispatcher.
        c10.b_2.G(
            androidx.activity.e0_2.t(viewModel),
            v20.p0_2.c,
            null,
            PartnerDeliveryChipSelectedCoroutine(viewModel, url),
            2
        )
    }
}
