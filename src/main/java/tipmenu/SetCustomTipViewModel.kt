package tipmenu

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.components.ActionButtonModel
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R
import icons.CardIcon
import kotlinx.coroutines.launch
import networking.NetworkResult
import screenstate.ScreenState
import tips.DefaultTip
import tips.TipSettings

/**
 * The custom default tip: the amount typed, and a confirm button enabled only for an amount that
 * [customTipAmount] takes; a kept amount becomes the default and the screen closes.
 */
class SetCustomTipViewModel(
    application: Application,
    private val tipSettings: TipSettings,
    private val dismissCustomTip: () -> Unit,
) : BaseViewModel(application) {

    val screenState = MutableLiveData<ScreenState>()

    val amountInput = mutableStateOf(TextFieldValue(""))

    val confirmButton = MutableLiveData<ActionButtonModel>()

    /** Whether the amount could not be kept. */
    val errorVisible = MutableLiveData(false)

    private fun string(id: Int) = getApplication<Application>().getString(id)

    fun prepareScreen() {
        screenState.value = ScreenState(string(R.string.tips_custom_title), CardIcon(R.drawable.ic_arrow_left, onClick = dismissCustomTip))
        onAmountChanged(amountInput.value)
    }

    /** Starts from the custom default tip, when the default is one. */
    fun refreshTipOptions() {
        viewModelScope.launch {
            val default = (tipSettings.fetch() as? NetworkResult.Success)?.value?.defaultTip
            if (default?.custom == true && amountInput.value.text.isEmpty()) onAmountChanged(TextFieldValue(formatTip(default.amount)))
        }
    }

    fun onAmountChanged(value: TextFieldValue) {
        amountInput.value = value
        confirmButton.value = ActionButtonModel(string(R.string.tips_custom_save), isEnabled = customTipAmount(value.text) != null, onClick = ::onConfirm)
    }

    fun onConfirm() {
        val amount = customTipAmount(amountInput.value.text) ?: return
        viewModelScope.launch {
            when (tipSettings.setDefaultTip(DefaultTip(amount, custom = true))) {
                is NetworkResult.Success -> dismissCustomTip()
                is NetworkResult.Error -> errorVisible.value = true
            }
        }
    }
}

/** The amount in [text] when it is a number of at least [TipSettings.MIN_TIP], else null. */
fun customTipAmount(text: String): Double? = text.trim().replace(',', '.').toDoubleOrNull()?.takeIf { it >= TipSettings.MIN_TIP }
