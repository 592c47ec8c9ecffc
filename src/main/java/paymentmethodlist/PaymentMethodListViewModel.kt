/*
 * Loads payment methods, turns them into list rows and handles selection for a screen whose
 * navigation and loading UI come from subclasses. refresh calls refreshUi, then loads under a
 * mutex on the Default dispatcher; a successful load fills paymentMethods and
 * selectedPaymentMethod, and the rows are built off the main thread and posted to
 * paymentMethodsLiveData. A row click runs the selection use case and, only if it succeeds,
 * rebuilds the rows with the new mark; failures go to SelectionErrorHandler.
 */
package paymentmethodlist

import accessibility.toAccessibleText
import analytics.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.util2.getDescription
import app.util2.getFooter
import app.util2.getSubtitle
import app.util2.getTitle
import app.util2.isBusiness
import app.util2.isPersonal
import cardlist.CardIcon
import cardlist.CardItem
import cardlist.SectionHeader
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.PageState
import com.belronex.taxis1010.R
import configuration.ConfigurationRepository
import errorevents.ErrorEvent
import events.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import loadpayments.PaymentMethodsUseCase
import paymentmodel.PaymentMethod
import paymentmodel.PaymentMethodsData
import result.DataResult
import selectpayment.SelectPaymentMethodUseCase
import uiutils.iconFor
import uiutils.resolveString

abstract class PaymentMethodListViewModel(
    application: Application,
    val paymentMethodsUseCase: PaymentMethodsUseCase,
    val selectPaymentMethodUseCase: SelectPaymentMethodUseCase,
    val analyticsTracker: AnalyticsTracker,
    val onSelectionError: () -> Unit,
    val onSelectionDone: () -> Unit,
    val onAddCardRequested: () -> Unit,
    val onCardSelected: (DomainCard) -> Unit,
    val configurationRepository: ConfigurationRepository
) : BaseViewModel(application) {

    /**
     * Rows for the screen (headers, method items and the add-card button), posted from background
     * threads.
     */
    val paymentMethodsLiveData = MutableLiveData<List<TripViewState>>()

    /** The list's page: loading, shown once loaded, or the placeholder when loading failed. */
    val isLoading = pageState.map { it == PageState.LOADING }
    val isEnabled = pageState.map { it == PageState.SUCCESS }
    val isReadOnly = pageState.map { it == PageState.ERROR }
    /**
     * Method marked as selected in the rows; set by a successful load and by a successful click.
     */
    protected var selectedPaymentMethod: PaymentMethod? = null
    /**
     * Every method from the last successful load, bookable or not; emptied at the start of each
     * load.
     */
    val paymentMethods = ArrayList<PaymentMethod>()
    /**
     * Makes refresh run loads one at a time, so a second refresh waits until the first load ends.
     */
    private val loadMutex = Mutex()

    suspend fun loadPaymentMethods() {
        // Emptied first so a failed load leaves no stale methods for findPaymentMethodById.
        paymentMethods.clear()
        setLoadingState(PageState.LOADING)

        when (val result = paymentMethodsUseCase.execute()) {
            is DataResult.Success<PaymentMethodsData> -> {
                val data = result.value
                paymentMethods.addAll(data.methods)
                selectedPaymentMethod = data.selected

                // Rows are built asynchronously, so SUCCESS can be set before the new rows are
                // posted.
                updatePaymentListLiveData()
                setLoadingState(PageState.SUCCESS)
            }
            is DataResult.Error -> {
                // On failure an error event is posted and selection ends through
                // onSelectionCancelled; no further loading state is set here.
                errorLiveData.postValue(Event(ErrorEvent()))
                onSelectionCancelled()
            }
        }
    }

    /**
     * Subclasses can change what a failed load does; by default it finishes selection.
     */
    open fun onSelectionCancelled() {
        onSelectionDone()
    }

    /**
     * Row order is: personal header, personal items, add-card button unless hidden, business
     * header if any business methods exist, then business items. Example: two personal and one
     * business method, with business enabled and the button shown, give six rows; with business
     * disabled they give four.
     */
    private suspend fun toPaymentMethodModel(
        all: List<PaymentMethod>,
        selected: PaymentMethod?
    ): ArrayList<TripViewState> {
        val personalPaymentMethods = all.filter { it.isPersonal() }
        // With business off, business methods are dropped, so neither the business header nor its
        // items appear.
        val businessPaymentMethods = if (configurationRepository.isBusinessEnabled()) {
            all.filter { it.isBusiness() }
        } else {
            emptyList()
        }
        val isBusinessPaymentMethodPresent = businessPaymentMethods.isNotEmpty()

        val resultList = ArrayList<TripViewState>()

        // Personal section header
        resultList.add(
            SectionHeader(
                heading = resolveString(R.string.payment_method_list_section_heading_personal),
                button = resolveString(R.string.generic_default)
            )
        )

        // Personal items
        resultList += buildPaymentMethodItems(selected, personalPaymentMethods)

        // Add card button
        if (!configurationRepository.isAddCardHidden()) {
            // The button's action opens the booking screen first and only then calls
            // onAddCardRequested.
            resultList.add(
                AddCardButtonData(
                    title = resolveString(R.string.payments_screen_button_addCreditCard).toAccessibleText(),
                    icon = R.drawable.ic_add_card,
                    action = { openBookingScreen(); onAddCardRequested() })
            )
        }

        // Business section header (if applicable)
        if (isBusinessPaymentMethodPresent) {
            resultList.add(SectionHeader(heading = resolveString(R.string.payment_method_list_section_heading_business), button = null))
        }

        // Business items
        resultList += buildPaymentMethodItems(selected, businessPaymentMethods)

        return resultList
    }

    /**
     * Searches all loaded methods, not only bookable ones, and returns the first id match or null.
     */
    protected fun findPaymentMethodById(id: String) = paymentMethods.find { it.id == id }

    private fun buildPaymentMethodItems(
        selected: PaymentMethod?,
        items: List<PaymentMethod>
    ): ArrayList<TripViewState> {
        return ArrayList<TripViewState>(items.size).apply {
            items.forEach { pm ->
                this.add(
                    element = TripViewStateData(
                        viewData = CardItem(
                            id = pm.id,
                            title = pm.getTitle(getApplication<Application>()),
                            icon = CardIcon(
                                pm.iconFor(),
                            ),
                            subtitle = pm.getSubtitle(getApplication<Application>()),
                            status = pm.getFooter(getApplication<Application>()),
                            contentDescription = pm.getDescription(getApplication<Application>()),
                            clickEvents = { onCardClicked(pm) },
                        ),
                        isSelected = pm == selected,
                        // The more icon's action and the long click: a personal card's actions.
                        onLongClick = if (pm is DomainCard && pm.isPersonal()) {
                            { onCardLongClicked(pm) }
                        } else {
                            {}
                        },
                    )
                )
            }
        }
    }

    /**
     * Rebuilds the rows on the Default dispatcher and posts them once the job completes.
     */
    private fun updatePaymentListLiveData() {
        // Only methods usable for booking become rows; if the selected method is not bookable, no
        // row is marked.
        val allList = paymentMethods.filter { it.canUseForBooking }
        val resultList = ArrayList<TripViewState>()

        viewModelScope.launch(Dispatchers.Default) {
            val list =
                toPaymentMethodModel(allList, selectedPaymentMethod)
            resultList.addAll(list)
        }.invokeOnCompletion {
            // Runs however the job ended; if the build did not finish, resultList is still empty
            // and that empty list is posted.
            paymentMethodsLiveData.postValue(resultList)
        }
    }

    /**
     * Makes the clicked method the selected one (PaymentMethodSelectedCoroutine) and marks it in
     * the list; a failed selection goes to SelectionErrorHandler.
     */
    protected open fun onCardClicked(paymentMethod: PaymentMethod) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                PaymentMethodSelectedCoroutine(this@PaymentMethodListViewModel, paymentMethod)(this)
            } catch (e: Exception) {
                SelectionErrorHandler(this@PaymentMethodListViewModel)(e)
                // Returning here means a failed selection leaves the previous mark and rows
                // unchanged.
                return@launch
            }
            selectedPaymentMethod = paymentMethod
            updatePaymentListLiveData()
        }
    }

    /** Opens the card's actions. */
    protected open fun onCardLongClicked(card: DomainCard) = onCardSelected(card)

    protected abstract fun refreshUi()

    protected abstract fun showLoading()

    protected abstract fun hideLoading()

    /**
     * Called from the add-card button before onAddCardRequested.
     */
    protected abstract fun openBookingScreen()

    /**
     * Read by SelectionErrorHandler to decide whether a failed selection also finishes selection.
     */
    abstract fun hasDefaultPaymentMethod(): Boolean

    /**
     * refreshUi runs at once on the caller's thread, while the load runs later on Default.
     */
    override fun refresh() {
        refreshUi()
        viewModelScope.launch(Dispatchers.Default) {
            // The lock keeps two loads from clearing and filling paymentMethods at the same time.
            loadMutex.withLock { loadPaymentMethods() }
        }
    }

}
