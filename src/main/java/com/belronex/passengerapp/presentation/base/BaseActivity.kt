package com.belronex.passengerapp.presentation.base

import androidx.lifecycle.ViewModel
import dr.ViewModelActivity

/**
 * Base of the app's activities: a [ViewModelActivity] whose view model is of [viewModelClass], or of
 * the type argument when no class is given.
 */
abstract class BaseActivity<T : ViewModel>(viewModelClass: Class<T>? = null) : ViewModelActivity<T>(viewModelClass)
