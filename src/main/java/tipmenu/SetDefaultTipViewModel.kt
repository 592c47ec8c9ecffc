package tipmenu

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R
import kotlinx.coroutines.launch
import kr.TipOptionItem
import networking.NetworkResult
import screenstate.ScreenState
import tips.DefaultTip
import tips.TipSettings
import tips.TipSettingsResponse

/**
 * The menu's default tip: the presets the backend offers and a custom amount, the default one
 * selected. A preset tapped becomes the default; the custom row opens the custom amount screen.
 */
class SetDefaultTipViewModel(
    application: Application,
    private val tipSettings: TipSettings,
    private val goToCustomTip: () -> Unit,
    private val dismissDefaultTip: () -> Unit,
) : BaseViewModel(application) {

    val toolbarState = MutableLiveData<ScreenState>()

    val tipOptions = MutableLiveData<List<TipOptionItem>>(emptyList())

    /** Whether the settings could not be read or kept. */
    val errorVisible = MutableLiveData(false)

    fun refreshDefaultTip() {
        viewModelScope.launch {
            when (val result = tipSettings.fetch()) {
                is NetworkResult.Success -> showOptions(result.value)
                is NetworkResult.Error -> errorVisible.value = true
            }
        }
    }

    private fun showOptions(settings: TipSettingsResponse?) {
        errorVisible.value = false
        val default = settings?.defaultTip
        val presets = settings?.presets.orEmpty().map { amount ->
            TipOptionItem(null, formatTip(amount), default?.custom == false && default.amount == amount, onClick = { choosePreset(amount) })
        }
        val custom = TipOptionItem(
            getApplication<Application>().getString(R.string.tips_custom_option),
            if (default?.custom == true) formatTip(default.amount) else "",
            default?.custom == true,
            onClick = goToCustomTip,
        )
        tipOptions.value = presets + custom
    }

    private fun choosePreset(amount: Double) {
        viewModelScope.launch {
            when (tipSettings.setDefaultTip(DefaultTip(amount, custom = false))) {
                is NetworkResult.Success -> refreshDefaultTip()
                is NetworkResult.Error -> errorVisible.value = true
            }
        }
    }

    override fun onBack() = dismissDefaultTip()
}

/** An amount as the tip screens show it, with two decimals. */
fun formatTip(amount: Double): String = "%.2f".format(amount)

/** The title bar's back icon of the default tip screen: leaves the tip screens. */
class SetDefaultTipBackHandler(private val viewModel: SetDefaultTipViewModel) : () -> Unit {
    override fun invoke() = viewModel.onBack()
}
