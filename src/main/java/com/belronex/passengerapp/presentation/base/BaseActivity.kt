package com.belronex.passengerapp.presentation.base

import android.view.View
import androidx.lifecycle.ViewModel
import dr.ViewModelActivity

/**
 * Base of the app's activities: a [ViewModelActivity] whose view model is of [viewModelClass], or of
 * the type argument when no class is given.
 */
abstract class BaseActivity<T : ViewModel>(viewModelClass: Class<T>? = null) : ViewModelActivity<T>(viewModelClass) {

    /** The view that the pages' banners are shown in, and the view they are placed against; none by default. */
    open fun bannerParent(): View? = null

    open fun bannerAnchor(): View? = null
}
