package coupons

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.base.BaseViewModel
import coupon.BookingCouponUseCase
import hi.TipOption
import kl.CouponApplier
import kotlinx.coroutines.launch
import ln.DataResult

/**
 * The offer's coupon list: the passenger's coupons, the one on the booking marked; the coupon chosen
 * is put on the booking, the offer told ([onCouponSelected]) and the list closed ([dismissCoupons]).
 */
class OfferCouponListViewModel(
    application: Application,
    private val couponsSource: TipOption,
    private val couponApplier: CouponApplier,
    private val bookingCoupon: BookingCouponUseCase,
    private val onCouponSelected: () -> Any?,
    private val dismissCoupons: () -> Unit,
) : BaseViewModel(application) {

    val coupons = MutableLiveData<List<DomainCoupon>>(emptyList())

    /** The id of the coupon on the booking, if one is. */
    val selectedId = MutableLiveData<String?>()

    fun loadCoupons() {
        viewModelScope.launch {
            (couponsSource.getCoupons() as? DataResult.DataResultSuccess)?.let { coupons.value = it.value }
        }
    }

    fun onResumed() {
        viewModelScope.launch { selectedId.value = (bookingCoupon.getCoupon() as? DataResult.DataResultSuccess)?.value?.id }
    }

    fun selectCoupon(coupon: DomainCoupon) {
        viewModelScope.launch {
            couponApplier.applyCoupon(coupon)
            onCouponSelected()
            dismissCoupons()
        }
    }

    override fun onBackPressed() = dismissCoupons()
}
