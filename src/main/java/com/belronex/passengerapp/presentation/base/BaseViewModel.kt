package com.belronex.passengerapp.presentation.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.Observer
import events.Event
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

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

    /**
     * Loads what the screen shows.
     */
    open fun loadData() {}

    /**
     * Leaves the screen backwards.
     */
    open fun onBack() {}

    /**
     * How many of the screen's loads are running; the screen shows progress while above zero.
     */
    val loading = MutableLiveData(0)

    private val runningLoads = AtomicInteger()

    /**
     * Adds [count] running loads; a finished load passes -1.
     */
    fun showLoading(count: Int) = loading.postValue(runningLoads.addAndGet(count))

    fun getCurrentLocale(): Locale = getApplication<Application>().resources.configuration.locales[0]

    /**
     * The state of the screen's page load, which the screen shows as content, progress or error.
     */
    val pageState = MutableLiveData<PageState>()

    fun setLoadingState(state: PageState) = pageState.postValue(state)

    /**
     * Messages for the screen to show, by kind; observeMessages and observeDialog show them.
     */
    val errorMessages = MutableLiveData<String>()

    val infoMessages = MutableLiveData<String>()

    val warningMessages = MutableLiveData<String>()

    val dialogs = MutableLiveData<String>()

    /** What failed in the screen's work, each handled once. */
    val errorLiveData = MutableLiveData<Event<Any?>>()

    /** [errorLiveData] under the name the notes screen posts to. */
    val errorEvents get() = errorLiveData

    /** Asks the screen to close; screens that can be dismissed say how. */
    open fun requestDismiss() {}

    /** Whether the screen's save is enabled, and whether it loads or submits; screens with a save say how. */
    open fun getSaveEnabled(): MutableLiveData<Boolean> = MutableLiveData(false)

    fun getIsLoading(): LiveData<Boolean> = loading.map { it > 0 }

    val isSubmitting = MutableLiveData(false)

    fun getIsSubmitting(): MutableLiveData<Boolean> = isSubmitting

    /** Tells of a failure the screen came back to; screens that track one say how. */
    open fun showGenericError() {}

    /** The user's answer to a permission request the screen made. */
    open fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {}

    /** Logs each failure posted to [errorLiveData], once. */
    class ErrorObserver : Observer<Event<Any?>> {
        override fun onChanged(value: Event<Any?>) {
            value.getContentIfNotHandled()?.let { Log.e("BaseViewModel", "Screen error: $it") }
        }
    }
}
