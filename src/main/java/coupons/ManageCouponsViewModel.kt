/*
 * Holds the coupons screen's state and talks to CouponRepository on viewModelScope. refresh loads
 * the list. onAddPromoCode submits the trimmed code. On success it clears the field and the error,
 * posts the success feedback and reloads the list. A refusal clears the feedback and posts the
 * error message instead.
 */
package coupons

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.FeedbackState
import com.belronex.passengerapp.presentation.base.PromoCodeAdditionSuccess
import com.belronex.taxis1010.R
import coupon.CouponRepository
import icons.CardIcon
import kotlinx.coroutines.launch
import ln.DataResult
import screenstate.ScreenState

/**
 * The menu's coupons: the passenger's coupons, and a promo code field whose code, once the backend
 * takes it, adds its coupon to the list; a refused code shows the backend's reason.
 */
class ManageCouponsViewModel(
    application: Application,
    private val couponRepository: CouponRepository,
    private val dismiss: () -> Unit,
) : BaseViewModel(application) {

    val screenState = MutableLiveData<ScreenState>()

    val coupons = MutableLiveData<List<DomainCoupon>>(emptyList())

    val promoCode = mutableStateOf("")

    /** Why the code last entered was refused, if it was. */
    val error = MutableLiveData<String?>()

    val feedback = MutableLiveData<FeedbackState?>()

    /**
     * Must run before the title bar can appear; its back icon calls the dismiss callback given at
     * construction.
     */
    fun prepareScreen() {
        val app = getApplication<Application>()
        screenState.value = ScreenState(app.getString(R.string.menu_screen_button_coupons), CardIcon(R.drawable.ic_arrow_left, onClick = dismiss))
    }

    override fun refresh() {
        viewModelScope.launch {
            // A failed load keeps the previous list and only sets the error text.
            when (val result = couponRepository.getCoupons()) {
                is DataResult.DataResultSuccess -> coupons.value = result.value
                is DataResult.DataResultError -> error.value = result.error.message
            }
        }
    }

    fun onAddPromoCode() {
        val code = promoCode.value.trim()
        // Blank input such as "   " trims to empty and sends no request, while " AB12 " is sent as
        // "AB12".
        if (code.isEmpty()) return
        viewModelScope.launch {
            when (val result = couponRepository.addCoupon(code)) {
                is DataResult.DataResultSuccess -> {
                    promoCode.value = ""
                    error.value = null
                    feedback.value = PromoCodeAdditionSuccess.SUCCESS
                    // The added coupon reaches the list through this reload, not through the
                    // coupon that the add call returned.
                    refresh()
                }
                is DataResult.DataResultError -> {
                    feedback.value = null
                    error.value = result.error.message
                }
            }
        }
    }
}
