/*
 * Shows the ride's driver and price, a destination row, the stored cards that can pay, and a pay
 * button. The stored cards load in the background into LiveData. The chosen card lives in Compose
 * state, and the destination and the payment outcome come from view models scoped to the activity.
 * Paying hands the pairing arguments, the chosen card and the destination to the pairing info view
 * model.
 */
package payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.addresssearch.AddressViewModel
import app.pairing.PairingCodeValidationFragmentArgs
import app.theme.PassengerTheme
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.taxis1010.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import loadpayments.PaymentMethodsUseCase
import pairinginfo.PairingInfoViewModel
import result.DataResult
import pairing.PairingResult

/**
 * The payment step of Pair & Pay, for the ride a validated code found: the destination the booking
 * holds (set through Pair & Pay's destination step), the stored cards that may pay, and paying with
 * the one picked. A card's "…" opens its actions sheet.
 */
class PairingPaymentMethodsView : Fragment() {

    /**
     * The fragment must be given the pairing code validation arguments, and it must be hosted by
     * the BookingActivity, or the casts below throw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity() as BookingActivity
        val app = activity.application as PassengerAppApplication
        val args = PairingCodeValidationFragmentArgs.fromBundle(requireArguments())
        // Scoped to the activity, so the payment result outlives this fragment's view while the
        // activity lives.
        val viewModel = ViewModelProvider(activity, app.viewModelFactory(PairingInfoViewModel::class.java, activity))[PairingInfoViewModel::class.java]
        // Activity-scoped as well, so a destination chosen on the destination step is the one read
        // here.
        val addresses = ViewModelProvider(activity, app.viewModelFactory(AddressViewModel::class.java, activity))[AddressViewModel::class.java]
        val storedCards = MutableLiveData<List<DomainCard>>()
        // The use case runs on the IO dispatcher, so the list is posted rather than set. A failed
        // load posts nothing and the list stays empty.
        lifecycleScope.launch(Dispatchers.IO) {
            // The list keeps only DomainCard entries that are allowed to pay a booking, which
            // leaves out kinds such as cash.
            val methods = PaymentMethodsUseCase(app.paymentMethodRemoteSource, { app.getString(R.string.payment_provider_name) }) { app.sessionManager.paymentMethodId }.execute()
            (methods as? DataResult.Success)?.let { data -> storedCards.postValue(data.value.methods.filterIsInstance<DomainCard>().filter { it.canUseForBooking }) }
        }
        return ComposeView(activity).apply {
            setContent {
                PassengerTheme.ProvideTheme {
                    // The list starts empty, so no card rows show until the load posts its result.
                    val cards by storedCards.observeAsState(emptyList())
                    // This is null until pay is first called, and then neither an outcome message
                    // nor a disabled button follows from it.
                    val result by viewModel.paymentResult.observeAsState()
                    // The pick is remembered only for the composition, so a new view starts with
                    // no card chosen.
                    val picked = remember { mutableStateOf<DomainCard?>(null) }
                    // Null until a destination is set. In that case the row shows the destination
                    // screen's title as a prompt.
                    val destination = addresses.destinationAddress.value?.description
                    Column(Modifier.padding(16.dp)) {
                        Text("${args.pairingInfo.driverName} · ${args.pairingInfo.price}")
                        // Tapping the row, whether it shows the prompt or the address, opens the
                        // destination graph.
                        Text(destination ?: stringResource(R.string.pair_pay_destination_screen_title), Modifier.fillMaxWidth().padding(vertical = 16.dp).clickable {
                            findNavController().navigate(R.id.nav_graph_pairing_destination)
                        })
                        cards.forEach { card ->
                            Row(Modifier.fillMaxWidth().clickable { picked.value = card }) {
                                // Cards are compared by equality, so an equal card from a reload
                                // stays selected.
                                RadioButton(selected = picked.value == card, onClick = { picked.value = card })
                                // A card with an empty holder name shows its id instead.
                                Text(card.cardHolder.ifEmpty { card.id }, Modifier.weight(1f))
                                Text("…", Modifier.clickable { openCardActions(card) })
                            }
                        }
                        // The button is enabled only with a card picked and a destination set, so
                        // both non-null assertions hold when it is clicked. After a Success it
                        // stays disabled, so the same ride is not paid twice.
                        Button(
                            onClick = { viewModel.pay(args.pairingInfo, args.pairingIntentId, picked.value!!, destination!!) },
                            enabled = picked.value != null && destination != null && result !is PairingResult.Success,
                        ) { Text(stringResource(R.string.pair_pay_pay_button)) }
                        // No outcome yet, or any other result, shows nothing. An error without a
                        // message shows an empty line.
                        when (val outcome = result) {
                            is PairingResult.Success -> Text(stringResource(R.string.pair_pay_paid))
                            is PairingResult.Error -> Text(outcome.error?.message.orEmpty())
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /** The card's actions sheet, as the pairing graph names it. */
    private fun openCardActions(card: DomainCard) {
        // Navigation happens only when the current graph has the actions node. Otherwise the tap
        // does nothing, instead of throwing as navigate would.
        findNavController().takeIf { it.graph.findNode(R.id.nav_graph_pairing_payment_methods_credit_card_actions) != null }
            ?.navigate(R.id.nav_graph_pairing_payment_methods_credit_card_actions, bundleOf("card" to card))
    }
}
