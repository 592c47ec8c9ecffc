/*
 * Backs the onboarding step where the user picks a payment method. loadData starts two coroutines:
 * one fetches the methods, and one posts a list that holds only what the configuration allows.
 * Both build the options through updatePaymentMethodOptions under one Mutex. The last fetched
 * response is kept so that skip can hand its methods to the checker. Picking a card saves it and
 * then runs proceedToNext, which tracks analytics before calling submitAction.
 */
package app.onboarding.paymentmethod

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.showError
import com.belronex.taxis1010.R
import app.util2.PaymentMethodUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ln.DataResult

class OnboardingPaymentMethodViewModel(
    application: Application,
    private val paymentRepository: PaymentRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val savePaymentMethodUseCase: SavePaymentMethodUseCase,
    private val paymentMethodProvider: PaymentMethodProvider,
    private val errorHandler: BannerMessenger,
    private val configurationRepository: ConfigurationRepository,
    private val paymentMethodChecker: PaymentMethodChecker,
    private val goToAddCreditCard: () -> Unit,
    private val onBack: () -> Unit,
    private val submitAction: suspend () -> Unit
) : BaseViewModel(application) {
    val paymentMethodOptions = MutableLiveData<List<CardItem>>()
    override fun onBack() {
        onBack.invoke()
    }
    val events = MutableLiveData<ActionButtonModel>()

    /** The methods last loaded; null until they are. */
    @Volatile
    private var response: PaymentMethodResponse? = null

    /** Keeps the two loads from posting options over each other. */
    private val optionsLock = Mutex()

    override fun onBackPressed() = onBack()

    /**
     * Loads the user's payment methods and the configuration, and offers them as options.
     */
    fun loadPaymentMethods() = loadData()

    /**
     * Leaves the step without choosing a method, when the checker allows it.
     */
    fun skip() {
        // Before any successful load the response is null, so the checker is handed an empty list.
        viewModelScope.launch(Dispatchers.Default) {
            skipScreenIfNeeded(response?.methods.orEmpty()) { proceedToNext() }
        }
    }

    // Public
    fun savePaymentMethodAndContinue(paymentMethod: PaymentMethod) {
        // Runs off the main thread, and proceedToNext starts only after save returns.
        viewModelScope.launch(Dispatchers.Default) {
            savePaymentMethodUseCase.save(paymentMethod)

            proceedToNext()
        }
    }

    override fun loadData() {
        showError(this, errorHandler, ErrorsUiConfig.OnboardingPaymentMethod)
        // Called with 2 for the two coroutines below, each of which ends with showLoading(-1).
        showLoading(2)

        viewModelScope.launch(Dispatchers.Default) {
            loadPaymentOptions()
        }

        viewModelScope.launch(Dispatchers.Default) {
            observeConfiguration()
        }
    }

    // Private
    private suspend fun proceedToNext() {
        analyticsTracker.track()
        submitAction()
    }

    private suspend fun skipScreenIfNeeded(
        options: List<PaymentMethod>,
        action: suspend () -> Unit
    ) {
        // When the checker returns true the given action runs. Otherwise the no-payment-method
        // error is shown and a reload starts in its own coroutine, so this method returns without
        // waiting for it.
        if (paymentMethodChecker.check(options)) action.invoke()
        else {
            showError(this, errorHandler, ErrorsUiConfig.NoPaymentMethodError)
            viewModelScope.launch(Dispatchers.Default) {
                handleSkipFailure()
            }
        }
    }

    private suspend fun updatePaymentMethodOptions(response: PaymentMethodResponse) {
        // For example, of three methods, one not usable for booking and one unsupported by
        // PaymentMethodUtils, only one becomes a card. With either configuration flag set, the
        // posted list holds two items.
        val options = response.methods
            .filter { it.canUseForBooking }
            .filter { PaymentMethodUtils.isSupported(it) }
            .map {
                CardItem(
                    id = it.id,
                    tag = PaymentMethodUtils.title(it, getCurrentLocale()),
                    icon = CardIcon(StringResolver.getIconRes(it)),
                    title = PaymentMethodUtils.subtitle(it, getCurrentLocale()),
                    subtitle = PaymentMethodUtils.description(it, getCurrentLocale()),
                    action = CardIcon(R.drawable.ic_chevron_right_small),
                    cardAction = { savePaymentMethodAndContinue(it) }
                )
            }.toMutableList()

        // The add-card entry is offered when either configuration flag allows it
        when {
            configurationRepository.isAddCardAvailable() || configurationRepository.isCardPaymentAvailable() -> options.add(
                CardItem(
                    tag = StringResolver.getString(this, R.string.payment_method_add_card_title),
                    icon = CardIcon(R.drawable.ic_add_card),
                    action = CardIcon(R.drawable.ic_chevron_right_small),
                    cardAction = { goToAddCreditCard() }
                )
            )
        }

        // Uses postValue because this runs on Dispatchers.Default, and LiveData allows setValue
        // only on the main thread.
        paymentMethodOptions.postValue(options)
    }

    private suspend fun loadPaymentOptions() {
        when (val result = paymentRepository.getPaymentMethods(paymentMethodProvider.providerName())) {
            is DataResult.DataResultSuccess -> optionsLock.withLock {
                response = result.value
                updatePaymentMethodOptions(result.value)
            }
            is DataResult.DataResultError -> errorHandler.show(result.error.message)
        }
        // Reached on success and on error alike. An error leaves the response and any earlier list
        // untouched.
        showLoading(-1)
    }

    /**
     * Offers what the configuration allows (the add-card entry) before the methods arrive, and
     * leaves the list alone once they have.
     */
    private suspend fun observeConfiguration() {
        optionsLock.withLock {
            // If this lock is taken first, the list holds just the add-card entry until the
            // methods replace it. If the methods came first, nothing is posted here.
            if (response == null) updatePaymentMethodOptions(PaymentMethodResponse(emptyList()))
        }
        showLoading(-1)
    }

    /**
     * Reloads the methods after a refused skip, in case one was added meanwhile.
     */
    private suspend fun handleSkipFailure() {
        // Paired with the showLoading(-1) that loadPaymentOptions ends with on both outcomes.
        showLoading(1)
        loadPaymentOptions()
    }
}
