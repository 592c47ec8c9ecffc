package coupons

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.navigation.ExitHandlerImpl
import app.navigation.NavHostNavigationHandler
import app.viewmodel.AppViewModel
import com.belronex.passengerapp.PassengerAppApplication
import coupon.CouponRepository

/**
 * The view models of the menu's coupons: the activity's [AppViewModel] moves along its graph and ends
 * the activity, which the coupons screen leaves through.
 */
internal object CouponViewModels {

    fun create(app: PassengerAppApplication, modelClass: Class<*>, activity: ComponentActivity): ViewModel = when (modelClass) {
        AppViewModel::class.java -> AppViewModel(
            app, NavHostNavigationHandler(app.contextProvider, ExitHandlerImpl(app.contextProvider) { activity.finish() }) { activity.finish() }, object : app.booking.navigation.ViewModelClassProvider {},
        )
        ManageCouponsViewModel::class.java -> ManageCouponsViewModel(app, CouponRepository(app.backend.api())) {
            ViewModelProvider(activity, app.viewModelFactory(AppViewModel::class.java, activity))[AppViewModel::class.java].goBack()
        }
        else -> throw IllegalArgumentException("No view model factory for $modelClass")
    }
}
