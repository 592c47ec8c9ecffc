/*
 * Runs the bottom sheet where the passenger picks a pickup address. It inflates a data-bound
 * layout whose MotionLayout and Compose views show the banner, inputs, results, search and map. It
 * also connects the pickup, booking, favourites and address view models to banners and handlers.
 * Drag progress flows from onSheetProgress into bottomSheetExpansion, the view model's
 * sheetExpansion and the motion layout. The transition listener turns that progress back into
 * sheetStateLiveData. The view model lives in the activity's store, so a fresh start resets it and
 * starts collectors, while a restore only reapplies the saved progress and posts a dismiss marker.
 */
package com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshotFlow
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.belronex.passengerapp.presentation.base.BaseActivity
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.observeMessages
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel.Mode.PICKUP
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel.SheetState.BOTTOMSHEET_COLLAPSED
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel.SheetState.BOTTOMSHEET_EXTENDED
import com.belronex.taxis1010.R
import address.ScrollChangeListener
import banner.showButton
import databinding.FragmentPickupAddressBinding
import event.Event
import favourites.FavouriteActionsViewModel
import map.PickupMap
import app.pickup.PickupAddressFragmentArgs
import pickup.PickupBannerShown
import app.pickup.PickupErrorObserver
import app.pickup.DismissHandler
import app.pickup.PickupAddressAddressState
import app.pickup.PickupAddressLoadCoroutine
import app.pickup.PickupAddressPairingState
import app.pickup.PickupAddressRefreshCoroutine
import app.pickup.PickupRefreshObserver
import app.pickup.PickupRatingObserver
import app.pickup.PickupResultObserver
import app.pickup.PickupStateForwarder
import app.pickup.ResultEventHandler
import app.pickup.RefreshHandler
import app.pickup.SavedAddressHandler
import app.pickup.StateHandler
import app.pickup.ResultMarker
import app.pickup.ViewModelBottomSheetFragment
import sheet.SheetExpansion
import sheet.SheetExpansion.EXPANDED
import sheet.SheetExpansion.WRAP
import app.theme.PassengerTheme
import tip.TipState
import util.toResolvableString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PickupAddressFragment :
    ViewModelBottomSheetFragment<PickupAddressViewModel>(PickupAddressViewModel::class.java) {
    /**
     * Lateinit and read inside onCreateView, so it must be assigned before the view is created;
     * otherwise the first access throws UninitializedPropertyAccessException.
     */
    lateinit var favouriteActionsViewModel: FavouriteActionsViewModel
    /**
     * Assigned in onCreateView. onSheetProgress can run before that and checks isInitialized, but
     * the transition listener setup and the LaunchedEffect assume it is already set.
     */
    lateinit var binding: FragmentPickupAddressBinding

    /**
     * Last reported sheet progress, 0 when wrapped and 1 when fully expanded. It is written to and
     * read from the instance state bundle and applied to the motion layout once the sheet layout
     * composes.
     */
    private var bottomSheetExpansion = 0f

    /** The home sheet's view model, as the compiled-form content reads it. */
    val homeViewModel get() = viewModel

    /** The activity's pickup view model, which the sheet holds. */
    val pickupViewModel get() = viewModel.pickupViewModel

    /** The sheet's view model, as the compiled-form content reads it. */
    fun sheetViewModel(): BaseViewModel = viewModel


    /**
     * Only the exact endpoints change sheetExpansion. A middle value such as 0.5 updates the
     * stored progress and the motion layout but keeps the last WRAP or EXPANDED, and the
     * transition listener picks its threshold from that.
     */
    override fun onSheetProgress(progress: Float) {
        bottomSheetExpansion = progress
        when (progress) {
            0f ->
                viewModel.sheetExpansion =
                    WRAP
            1f ->
                viewModel.sheetExpansion =
                    EXPANDED
        }
        // The motion layout is driven from here once the binding exists. On the restore path the
        // sheet layout's LaunchedEffect applies the stored progress after inflation.
        if (::binding.isInitialized) binding.motionLayout.progress = progress
    }

    override val currentSheetExpansion: SheetExpansion?
        get() = viewModel.sheetExpansion

    /**
     * Because the store is the activity's, the same view model instance outlives this fragment and
     * its views; that is why only the fresh-start branch calls resetState.
     */
    override fun provideViewModelStore() = requireActivity().viewModelStore

    /**
     * True only while the view model's mode is PICKUP; any other mode yields false.
     */
    override val pickupMode: Boolean
        get() = viewModel.mode == PICKUP

    /**
     * Null when the host activity is not a BaseActivity.
     */
    override val bannerParentView: View?
        get() = (activity as? BaseActivity<*>)?.bannerParent()

    /**
     * Null when the host activity is not a BaseActivity.
     */
    override val bannerAnchorView: View?
        get() = (activity as? BaseActivity<*>)?.bannerAnchor()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass's returned view is discarded; this method returns the binding root
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)
        // A non-null bundle means the fragment is being recreated, so the activity-scoped view
        // model still holds its state.
        if (savedInstanceState != null) {
            // Falls back to the field's current value, which is 0 on a new instance, when the key
            // is absent.
            bottomSheetExpansion =
                savedInstanceState.getFloat(BOTTOM_SHEET_EXPANSION_PROGRESS, bottomSheetExpansion)
            // The binding does not exist yet here, so only sheetExpansion is updated now; the
            // sheet layout's LaunchedEffect applies the progress to the motion layout after
            // inflation.
            onSheetProgress(bottomSheetExpansion)
            // LiveData keeps this latest value, so the dismissEvents observers registered further
            // down in this method still receive the ResultMarker.
            viewModel.dismissEvents.postValue(Event(ResultMarker))
        } else {
            with(viewModel) {
                // Clears whatever the shared view model kept from an earlier visit before the
                // banner and address setup below.
                resetState()
                // The tip banner's action is bound to onDestinationSelected, so tapping it goes
                // straight to destination selection.
                bannerLiveData.postValue(
                    TipState(
                        toResolvableString(R.string.pickup_screen_label_anonymousEnterDestination),
                        this::onDestinationSelected
                    )
                )
                pickupViewModel.pickupBannerLiveData.postValue(Event(PickupBannerShown))
                // The address view model is cleared first, then picking an address is routed to
                // launchPickupAddressLoad.
                addressViewModel.clear()
                addressViewModel.onAddressSelected = this::launchPickupAddressLoad
                // These collectors run in viewModelScope, not the view lifecycle, so they outlive
                // this view. That is why they are only launched on a fresh start and not again
                // after a restore; those of an earlier fresh start (back to this screen) are
                // cancelled first.
                sheetCollectors?.cancel()
                sheetCollectors = viewModelScope.launch {
                    // snapshotFlow emits once when collected and again whenever the snapshot state
                    // read in the block changes, so loadPickupAddress(true) runs at start and
                    // after each change.
                    snapshotFlow { setFavouriteV2State() }
                        .onEach { loadPickupAddress(true) }
                        .launchIn(this)
                    snapshotFlow { isFavouriteV2() }
                        .onEach { refreshPickupAddress() }
                        .launchIn(this)
                    // The sheet's address panels follow the address view model's.
                    snapshotFlow(PickupAddressPairingState(this@with)).onEach { PickupAddressLoadCoroutine(this@with)() }.launchIn(this)
                    snapshotFlow(PickupAddressAddressState(this@with)).onEach { PickupAddressRefreshCoroutine(this@with)() }.launchIn(this)
                }
                // Launched outside sheetCollectors on the IO dispatcher, so cancelling the
                // collectors does not stop it.
                viewModelScope.launch(Dispatchers.IO) {
                    refreshCouponBadge()
                }
            }
            // Arguments are read only on a fresh start; after a restore the view model keeps the
            // focused field it already had.
            val args: PickupAddressFragmentArgs by navArgs()
            viewModel.addressViewModel.focusedField = args.focusedField
        }
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pickup_address,
            container, false
        )
        // Lets LiveData expressions in the layout update while the view's lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.scrollView.setOnScrollChangeListener(ScrollChangeListener(1))

        binding.bannerComposeView.setContent {
            PassengerTheme {
                showButton(state = viewModel.bannerLiveData)
            }
        }
        binding.sheetContentComposeView.setContent {
            PassengerTheme {
                PickupAddressSheetContent()
            }
        }
        binding.sheetLayoutComposeView.setContent {
            val sheetContentState =
                viewModel.sheetContentState.observeAsState()
            PassengerTheme {
                PickupAddressSheetLayout(sheetContentState = sheetContentState)
            }
            // observeAsState returns a remembered State whose identity stays the same across
            // recompositions, so this effect runs once when the sheet layout first composes and
            // applies the stored progress.
            LaunchedEffect(sheetContentState) {
                binding.motionLayout.progress = bottomSheetExpansion
            }
        }
        binding.inputComposeView.setContent {
            PassengerTheme {
                PickupAddressInputContent()
            }
        }
        binding.resultComposeView.setContent {
            val viewState =
                viewModel.resultState.observeAsState()
            PassengerTheme {
                PickupAddressResultContent(viewState = viewState)
            }
        }
        binding.searchComposeView.setContent {
            PassengerTheme {
                PickupAddressSearchContent()
            }
        }
        binding.mapComposeView.setContent {
            PassengerTheme {
                PickupMap(viewModel.addressViewModel.mapState, viewModel::onPickupAddressMarkerClick)
            }
        }
        // All observers here are bound to viewLifecycleOwner and are removed when the view is
        // destroyed, so registering them again in every onCreateView does not pile them up.
        with(viewModel) {
            // Any emission scrolls to the top; the emitted value is ignored.
            scrollToTopLiveData.observe(
                viewLifecycleOwner,
                Observer { binding.scrollView.scrollTo(0, 0) }
            )
            favouriteActionsViewModel.refreshEvents.observe(
                viewLifecycleOwner,
                Observer { viewModel.refresh() }
            )
            favouriteActionsViewModel.refreshEvents.observe(viewLifecycleOwner, Observer(PickupRefreshObserver(this@PickupAddressFragment)::invoke))
            // Delivery, pair-pay, generic and pickup banners all go through showBanner, so the
            // most recently delivered one is what the user sees.
            pickupViewModel.deliveryBannerLiveData.observe(
                viewLifecycleOwner,
                Observer { showBanner(it) }
            )
            pickupViewModel.pairPayBannerLiveData.observe(
                viewLifecycleOwner,
                Observer { showBanner(it) }
            )
            pickupViewModel.bannerStateLiveData.observe(
                viewLifecycleOwner,
                Observer { showBanner(it) }
            )
            bookingViewModel.primaryButtonState.observe(viewLifecycleOwner, Observer(PickupStateForwarder(this@PickupAddressFragment)))
            pickupViewModel.pickupBannerLiveData.observe(
                viewLifecycleOwner,
                Observer { showBanner(it) }
            )
            // Map action, sheet actions, navigation and status all trigger onBookingStateChanged,
            // which reads only bookingStatus's current value, so each of them re-evaluates the
            // latest status.
            bookingViewModel.mapActionState.observe(
                viewLifecycleOwner,
                Observer { onBookingStateChanged() }
            )
            bookingViewModel.bottomSheetActions.observe(
                viewLifecycleOwner,
                Observer { onBookingStateChanged() }
            )
            bookingViewModel.bookingNavigation.observe(
                viewLifecycleOwner,
                Observer { onBookingStateChanged() }
            )
            bookingViewModel.bookingStatus.observe(
                viewLifecycleOwner,
                Observer { onBookingStateChanged() }
            )
            pickupViewModel.errorLiveData.observe(
                viewLifecycleOwner,
                BaseViewModel.ErrorObserver()
            )

            pickupViewModel.observeMessages(context, viewLifecycleOwner)

            dismissEvents.observe(viewLifecycleOwner, Observer { onDismissEvent(it) })
            dismissEvents.observe(viewLifecycleOwner, Observer(DismissHandler(this@PickupAddressFragment)))
            resultEvents.observe(viewLifecycleOwner, Observer(ResultEventHandler(this@PickupAddressFragment)))
            resultEvents.observe(viewLifecycleOwner, Observer { handle {} })
            // Receives the BOTTOMSHEET_EXTENDED and BOTTOMSHEET_COLLAPSED values that the
            // transition listener posts.
            sheetStateLiveData.observe(
                viewLifecycleOwner,
                PickupAddressSheetStateListener(this@PickupAddressFragment)
            )
            pickupViewModel.permissionResults.observe(viewLifecycleOwner, Observer(PickupResultObserver(this@PickupAddressFragment)))
            pickupViewModel.ratingEvents.observe(viewLifecycleOwner, PickupRatingObserver(this@PickupAddressFragment))
            pickupViewModel.refreshRequests.observe(viewLifecycleOwner, Observer(RefreshHandler(this@PickupAddressFragment)))
            pickupViewModel.errorLiveData.observe(viewLifecycleOwner, Observer(PickupErrorObserver(this@PickupAddressFragment)::invoke))
        }
        // A click on the banner view is forwarded with that view as the field that was clicked.
        binding.bannerComposeView.setOnClickListener {
            viewModel.onFieldClicked(binding.bannerComposeView)
        }
        return binding.root
    }

    /** The booking screen's coverage or location changed: the sheet's message follows it once, while it sets the pickup. */
    private fun onBookingStateChanged() {
        // Does nothing while bookingStatus has no value; otherwise the current status is handed to
        // SavedAddressHandler.
        bookingViewModel.bookingStatus.value?.let(SavedAddressHandler(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Detaches every observer that pendingLiveData holds under this view's lifecycle owner,
        // including any the superclass or the binding registered, so its emissions no longer reach
        // this view.
        viewModel.pendingLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered here because the binding already exists; the listener maps live drag progress
        // onto sheetStateLiveData.
        binding.motionLayout.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                // No-op
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                when {
                    // The state flips once the drag has moved 0.4 away from the end it started at.
                    // For example, at 0.5 a sheet that started wrapped posts EXTENDED, while one
                    // that started expanded posts COLLAPSED. It posts on every change frame, and
                    // posts nothing while sheetExpansion is null.
                    viewModel.sheetExpansion == WRAP -> {
                        when {
                            progress > 0.4f -> viewModel.sheetStateLiveData.postValue(
                                BOTTOMSHEET_EXTENDED
                            )
                            else -> viewModel.sheetStateLiveData.postValue(
                                BOTTOMSHEET_COLLAPSED
                            )
                        }
                    }
                    viewModel.sheetExpansion == EXPANDED -> {
                        when {
                            progress < 0.6f -> viewModel.sheetStateLiveData.postValue(
                                BOTTOMSHEET_COLLAPSED
                            )
                            else -> viewModel.sheetStateLiveData.postValue(
                                BOTTOMSHEET_EXTENDED
                            )
                        }
                    }
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // No-op
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
                // No-op
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the latest progress so onCreateView can restore it and call onSheetProgress
        // again.
        outState.putFloat(BOTTOM_SHEET_EXPANSION_PROGRESS, bottomSheetExpansion)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, not just the first display.
        viewModel.refresh()
    }

    override fun onDestroyView() {
        // StateHandler runs with null before both booking button states are cleared, while the
        // view still exists.
        StateHandler(this)(null)
        bookingViewModel.secondaryButtonState.postValue(null)
        bookingViewModel.primaryButtonState.postValue(null)

        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The base class handles the result first, then the pickup view model receives the same
        // request code, permissions and grants.
        viewModel.pickupViewModel.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        const val DEFAULT_INT = 0
        /**
         * Bundle key under which onSaveInstanceState writes bottomSheetExpansion and onCreateView
         * reads it back.
         */
        private const val BOTTOM_SHEET_EXPANSION_PROGRESS = "BOTTOM_SHEET_EXPANSION_PROGRESS"
    }
}
