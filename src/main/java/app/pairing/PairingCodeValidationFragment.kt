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

/** The Pair & Pay page of the booking sheet: the code entry of [PairPayScreen]. */
class PairingCodeValidationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val app = requireActivity().application as PassengerAppApplication
        val viewModel = ViewModelProvider(this, app.viewModelFactory(PairPayViewModel::class.java, requireActivity()))[PairPayViewModel::class.java]
        return ComposeView(requireContext()).apply { setContent { PassengerTheme.ProvideTheme { PairPayScreen(viewModel) } } }
    }
}
