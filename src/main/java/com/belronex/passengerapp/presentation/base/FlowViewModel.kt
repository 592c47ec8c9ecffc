package com.belronex.passengerapp.presentation.base

import android.app.Application
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation.NavigationHandler
import ridestep.RideStepHost
import ridestep.RideStepRouter

/**
 * View model of a flow's activity: hosts the flow's steps, which move it on through
 * [onStepCompleted] and [goBack].
 */
abstract class FlowViewModel(
    application: Application,
    private val navigationHandler: NavigationHandler,
    protected val navigationParams: Any?
) : BaseViewModel(application), RideStepHost, RideStepRouter {

    /**
     * Starts the flow at its first step; after re-creation the step shown is kept.
     */
    fun loadScreen() {
        if (step.value == null) setStep(0)
    }

    override suspend fun onStepCompleted() = withContext(Dispatchers.Main) {
        if (!navigationHandler.navigateNext()) navigationHandler.finish(completed = true)
    }

    override fun goBack() {
        if (!navigationHandler.navigateBack()) navigationHandler.finish(completed = false)
    }

    override fun goToAddCreditCard() {
        val app = getApplication<Application>()
        app.startActivity(Intent().setClassName(app, ADD_CARD_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private companion object {
        const val ADD_CARD_ACTIVITY = "com.belronex.passengerapp.presentation.screens.payments.presentation.AddCardFlowActivity"
    }
}
