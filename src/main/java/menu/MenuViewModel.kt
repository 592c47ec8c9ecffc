/*
 * Keeps the drawer's whole state in one state flow and sends navigation as events that carry an
 * activity class name. initMenu builds the entries and reads the title. It must run before
 * showBookingsBadge, which only changes entries already in the list. Opening an entry closes the
 * drawer first and then posts the event. The share-location entry raises the dialog flag instead.
 */
package menu

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.menu.MenuItemModel
import app.uimodel.BadgeModel
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.taxis1010.R
import events.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import session.SessionManager

/**
 * The menu drawer: whether it is open, its entries, and the share-location dialog. An entry's click
 * closes the drawer and sends the class name of the activity it opens to [navigationEvents].
 */
class MenuViewModel(
    application: Application,
    private val sessionManager: SessionManager,
) : BaseViewModel(application) {

    /**
     * Every field has a default, so the flow starts with an empty title, no entries, the drawer
     * closed and no dialog.
     */
    data class MenuState(
        val title: String = "",
        val items: List<MenuItemModel> = emptyList(),
        val isDrawerOpen: Boolean = false,
        val showLiveLocationSharingDialog: Boolean = false,
    )

    /**
     * Every change goes through update, which builds the new value from the current one in a
     * single atomic step.
     */
    private val mutableState = MutableStateFlow(MenuState())

    val state: StateFlow<MenuState> = mutableState

    /**
     * Same flow as state under a second name, so both always show the same value.
     */
    val uiState: StateFlow<MenuState> = mutableState

    /**
     * LiveData keeps its last value and gives it to new observers, so each value goes out wrapped
     * in an Event.
     */
    private val mutableNavigationEvents = MutableLiveData<Event<String>>()

    val navigationEvents: LiveData<Event<String>> = mutableNavigationEvents

    fun initMenu() {
        // Replaces the whole list, which drops any badge set earlier.
        mutableState.update { it.copy(items = menuItems()) }
        refresh()
    }

    /**
     * The title is the signed-in user's name, read again each time the menu comes back.
     */
    override fun refresh() {
        // Both names are joined with a space and trimmed. "Ana" and "Ruiz" give "Ana Ruiz", and an
        // empty last name gives "Ana".
        val title = listOf(sessionManager.firstName, sessionManager.lastName).joinToString(" ").trim()
        mutableState.update { it.copy(title = title) }
    }

    /** The rides entry carries the badge of the bookings under way. */
    fun showBookingsBadge(badge: BadgeModel) = mutableState.update { state ->
        state.copy(items = state.items.map { if (it.text == R.string.menu_screen_button_history) it.copy(badge = badge) else it })
    }

    /**
     * Only opens the drawer; back and every entry's navigation close it through closeDrawer.
     */
    fun onMenuClick() = mutableState.update { it.copy(isDrawerOpen = true) }

    fun closeDrawer() = mutableState.update { it.copy(isDrawerOpen = false) }

    fun onBackClick() = closeDrawer()

    /**
     * The profile has no entry in the drawer's list; it opens only through this click.
     */
    fun onUserProfileItemClick() = open(PROFILE)

    /**
     * The share-location entry sets this true and leaves the drawer open.
     */
    fun setShowLiveLocationSharingDialog(show: Boolean) = mutableState.update { it.copy(showLiveLocationSharingDialog = show) }

    private fun open(activityClassName: String) {
        // The state already shows the drawer shut when the event's observer runs.
        closeDrawer()
        // setValue must be called on the main thread; the observer gets the class name of the
        // activity to start.
        mutableNavigationEvents.value = Event(activityClassName)
    }

    /**
     * The drawer shows the entries in this order. showBookingsBadge finds the history entry by its
     * string id.
     */
    private fun menuItems() = listOf(
        MenuItemModel(R.drawable.ic_menu_history, R.string.menu_screen_button_history, onClick = { open(HISTORY) }),
        MenuItemModel(R.drawable.ic_payment_card, R.string.menu_screen_button_payment_methods, onClick = { open(PAYMENT_METHODS) }),
        MenuItemModel(R.drawable.ic_favourites, R.string.menu_screen_button_favourites, onClick = { open(SETTINGS) }),
        MenuItemModel(R.drawable.ic_menu_coupons, R.string.menu_screen_button_coupons, onClick = { open(COUPONS) }),
        MenuItemModel(R.drawable.ic_menu_tips, R.string.menu_screen_button_tips, onClick = { open(TIPS) }),
        MenuItemModel(R.drawable.ic_menu_share_location, R.string.menu_screen_button_share_location, onClick = { setShowLiveLocationSharingDialog(true) }),
        MenuItemModel(R.drawable.ic_menu_questions, R.string.menu_screen_button_questions, onClick = { open(QUESTIONS) }),
        MenuItemModel(R.drawable.ic_menu_about, R.string.menu_screen_button_about, onClick = { open(ABOUT) }),
    )

    /**
     * Full class names let the menu start a screen through NavigationHelper with nothing but a
     * string.
     */
    companion object {
        // Each constant below is this prefix plus a screen's subpackage and class name.
        private const val SCREENS = "com.belronex.passengerapp.presentation.screens"
        const val PROFILE = "$SCREENS.profile.presentation.ProfileActivity"
        const val HISTORY = "$SCREENS.history.presentation.HistoryActivity"
        const val PAYMENT_METHODS = "$SCREENS.payments.presentation.ManagePaymentMethodsFlowActivity"
        const val SETTINGS = "$SCREENS.settings.SettingsActivity"
        const val COUPONS = "$SCREENS.coupon.presentation.ManageCouponsFlowActivity"
        const val TIPS = "$SCREENS.tips.presentation.TipsActivity"
        const val QUESTIONS = "$SCREENS.questions.presentation.QuestionsFlowActivity"
        const val ABOUT = "$SCREENS.about.presentation.AboutActivity"
    }
}
