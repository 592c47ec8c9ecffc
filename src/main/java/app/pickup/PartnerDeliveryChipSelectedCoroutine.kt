package app.pickup

import kotlinx.coroutines.CoroutineScope

/** The partner's chip was tapped (SelectPickupAddressLoad): the partner's delivery page at [url] opens. */
fun PartnerDeliveryChipSelectedCoroutine(viewModel: PickupViewModel, url: String): suspend CoroutineScope.() -> Unit = {
    viewModel.onPartnerDeliveryClick(url)
}
