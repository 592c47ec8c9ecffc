package com.belronex.passengerapp.presentation.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Base of the screens' view models: the step of the flow that the screen shows, and the hooks that
 * its fragment or activity calls on resume and on back.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The position of the screen in its flow, set by the screen when its view is created.
     */
    val step = MutableLiveData<Int>()

    fun setStep(step: Int) = this.step.postValue(step)

    /**
     * Reloads what the screen shows; called each time the screen resumes.
     */
    open fun refresh() {}

    open fun onBackPressed() {}
}
