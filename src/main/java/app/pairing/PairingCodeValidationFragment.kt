package app.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.theme.PassengerTheme
import com.belronex.passengerapp.PassengerAppApplication
import pairinginfo.PairingInfoViewModel

/** The Pair & Pay page of the booking sheet: the code entry of [PairPayScreen], showing what the pairing info finds. */
class PairingCodeValidationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val app = requireActivity().application as PassengerAppApplication
        val viewModel = ViewModelProvider(this, app.viewModelFactory(PairPayViewModel::class.java, requireActivity()))[PairPayViewModel::class.java]
        // The booking screen's pairing info finds the ride of the code handed on; the code entry shows it.
        val info = ViewModelProvider(requireActivity(), app.viewModelFactory(PairingInfoViewModel::class.java, requireActivity()))[PairingInfoViewModel::class.java]
        viewModel.pairingInfo.removeSource(info.pairingInfo)
        viewModel.pairingInfo.addSource(info.pairingInfo, viewModel.pairingInfo::setValue)
        viewModel.validationStatusMessage.removeSource(info.validationStatusMessage)
        viewModel.validationStatusMessage.addSource(info.validationStatusMessage, viewModel.validationStatusMessage::setValue)
        return ComposeView(requireContext()).apply { setContent { PassengerTheme.ProvideTheme { PairPayScreen(viewModel) } } }
    }
}
