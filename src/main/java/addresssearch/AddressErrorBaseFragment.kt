/*
 * Renders the address step's no-coverage notice in a bottom sheet: a ComposeView that holds a
 * themed title and description. The typed view model comes from the activity's store, so fragments
 * of the same activity that ask that store share one instance.
 */
package addresssearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.viewbinding.ViewBinding
import app.addresssearch.AddressViewModel
import app.theme.PassengerTheme
import com.belronex.passengerapp.presentation.base.ViewModelBottomSheetFragment
import com.belronex.taxis1010.R

/**
 * A sheet page of the address step telling that the address set can't be served: the destination
 * lies outside the covered area. The view model is kept in the activity's store.
 */
abstract class AddressErrorBaseFragment<T : AddressViewModel>(modelClass: Class<T>) : ViewModelBottomSheetFragment<T>(modelClass) {

    lateinit var binding: ViewBinding

    /**
     * Scoping to the activity keeps the view model alive while this sheet is dismissed and created
     * again.
     */
    override fun provideViewModelStore() = requireActivity().viewModelStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = ComposeView(requireContext()).apply {
            setContent {
                PassengerTheme {
                    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        Text(text = stringResource(R.string.address_no_coverage_title))
                        Text(text = stringResource(R.string.address_no_coverage_description))
                    }
                }
            }
        }
        // The binding only wraps the ComposeView as its root, so binding.root is the same view
        // this method returns.
        binding = ViewBinding { view }
        return view
    }
}
