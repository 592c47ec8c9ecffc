package app.addresssearch

import app.directions.RecentAddressDirection
import com.belronex.passengerapp.presentation.base.navigate
import kotlinx.coroutines.CoroutineScope

/** Coroutine body run when a recent address has been picked. */
fun RecentSelectedCoroutine(viewModel: AddressViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.navigate(viewModel.navigator, RecentAddressDirection)
}
