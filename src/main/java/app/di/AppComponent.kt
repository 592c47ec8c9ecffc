/*
 * Hands Hilt's component managers builders for service, retained, activity, fragment and view
 * model components, all backed by the one app object. Each build() returns a new component, and
 * only the activity builder keeps what it is given. The activity component fills screens and pages
 * with view models made by the app's factory and stored on the activity, so most pages of one
 * activity share a single FavouriteActionsViewModel. Hilt view models all come from the one
 * hiltViewModels map: the activity's factory flags its keys, and the view model component returns
 * it. The map is built when this object is constructed, before any component can read it.
 */
package app.di

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.about.AboutInjector
import app.injection.settings.SettingsInjector
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListFragment
import com.belronex.passengerapp.presentation.screens.settings.SettingsActivity
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import favourites.ui.FavouritesInjector
import androidx.fragment.app.Fragment
import app.booking4.BookingInjector
import app.pickup.SheetPageInjector
import app.pickup.ViewModelBottomSheetFragment
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import com.belronex.passengerapp.presentation.screens.addresssearch.SearchDeliveryDestinationAddressFragment
import com.belronex.passengerapp.presentation.screens.addresssearch.SearchDeliveryPickupAddressFragment
import favourites.FavouriteActionsViewModel
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.screens.about.presentation.AboutActivity
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.menuMainActivity.shareLiveLocation.ShareLiveLocationScreenViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.history.di.HistoryListFragmentInjector
import com.belronex.passengerapp.presentation.screens.history.presentation.historylist.HistoryListFragment
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import livelocation.LiveLocationRepositoryImpl
import menu.MenuViewModel
import settings.ShareLocationSettingsImpl
import android.app.Service
import com.belronex.passengerapp.service.PassengerAppMessagingService
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import device.UpdateDeviceUseCase
import messaging.BaseMessagingService
import messaging.MessagingServiceInjector
import notifications.SendNotificationUseCase

/**
 * The app's object graph in the shape that Hilt's component managers ask for, standing where the
 * generated components would: one retained component per activity, an activity component that
 * injects the booking screen and its sheet pages (About, settings and its favourites page have nothing to inject), and the Hilt view models that its screens ask the activity for.
 */
class AppComponent(private val app: PassengerAppApplication) :
    GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    /** No flag is set, so fragments keep Hilt's default context fix. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * Every service gets a new component and the service passed in is not kept, since the
     * injection below checks the service's type itself.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        override fun service(service: Service) = this
        override fun build(): ServiceComponent = ServiceComponentImpl()
    }

    /** Injects the push messaging service with the use cases that show messages and register the device. */
    private inner class ServiceComponentImpl : ServiceComponent, GeneratedComponent, MessagingServiceInjector {
        /**
         * Only the passenger messaging service is filled, and any other BaseMessagingService
         * passes through untouched. Both use cases share the app's ride notification manager, and
         * the device update also takes the backend API from the app.
         */
        override fun injectMessagingService(service: BaseMessagingService) {
            if (service is PassengerAppMessagingService) {
                service.sendNotificationUseCase = SendNotificationUseCase(app.rideNotificationManager)
                service.updateDeviceUseCase = UpdateDeviceUseCase(app.rideNotificationManager, app.backend.api())
            }
        }
    }

    /**
     * A new retained component per call; the saved state holder is accepted and dropped.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
        override fun build(): ActivityRetainedComponent = RetainedComponent()
    }

    private inner class RetainedComponent : ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

        /**
         * Each retained component owns one lifecycle and returns that same instance every time it
         * is asked, so whoever registers on it sees one object.
         */
        private val lifecycle = RetainedLifecycleImpl()

        override fun getActivityRetainedLifecycle() = lifecycle

        /**
         * activity() must run before build(), or reading the lateinit field throws; the activity
         * must also be a ComponentActivity for the cast to succeed.
         */
        override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
            private lateinit var activity: Activity
            override fun activity(activity: Activity) = apply { this.activity = activity }
            override fun build(): ActivityComponent = ActivityComponentImpl(activity as ComponentActivity)
        }
    }

    /**
     * Keeps the activity so that view models asked for here are stored in that activity's
     * ViewModelStore and shared by every page asking for the same class.
     */
    private inner class ActivityComponentImpl(private val activity: ComponentActivity) :
        ActivityComponent, GeneratedComponent, BookingInjector, AboutInjector, SheetPageInjector, DefaultViewModelFactories.ActivityEntryPoint,
        SettingsInjector, FragmentComponentManager.FragmentComponentBuilderEntryPoint, addresssearch.HistoryEditSearchInjector {

        /**
         * The two history edit via and pickup pages get a factory that builds
         * FavouriteActionsViewModel straight from the app, leaving the page to decide where it is
         * stored. The other four get the activity-scoped instance from favouriteActions(), and a
         * page of any other type is left as it is.
         */
        override fun injectHistoryEditSearch(page: addresssearch.SearchHistoryEditViaBaseFragment<*>) {
            if (page is com.belronex.passengerapp.presentation.screens.addresssearch.SearchHistoryEditPrebookingViaAddressFragment) {
                page.favouriteActionsViewModelFactory = ViewModelProviderFactoryHolder { FavouriteActionsViewModel(app) }
            }
            if (page is com.belronex.passengerapp.presentation.screens.addresssearch.SearchHistoryEditPrebookingPickupAddressFragment) {
                page.favouriteActionsViewModelFactory = ViewModelProviderFactoryHolder { FavouriteActionsViewModel(app) }
            }
            if (page is com.belronex.passengerapp.presentation.screens.addresssearch.SearchPrebookingConfirmationPickupAddressFragment) page.favouriteActionsViewModel = favouriteActions()
            if (page is com.belronex.passengerapp.presentation.screens.addresssearch.SearchPrebookingConfirmationDestinationAddressFragment) page.favouriteActionsViewModel = favouriteActions()
            if (page is com.belronex.passengerapp.presentation.screens.addresssearch.SearchPrebookingConfirmationViaAddressFragment) page.favouriteActionsViewModel = favouriteActions()
            if (page is com.belronex.passengerapp.presentation.screens.addresssearch.SearchHistoryEditPrebookingDestinationAddressFragment) page.favouriteActionsViewModel = favouriteActions()
        }

        override fun injectAboutActivity(aboutActivity: AboutActivity) {}

        override fun injectSettingsActivity(settingsActivity: SettingsActivity) {}

        /**
         * Each fragment gets a new, stateless fragment component; the fragment itself is not kept.
         */
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = FragmentComponentImpl()
        }

        /** The favourites and history pages, the fees sheet and the custom fields dialog have nothing to inject: their view models come from the app's graph. */
        private inner class FragmentComponentImpl : FragmentComponent, GeneratedComponent, FavouritesInjector,
            HistoryListFragmentInjector, presentation.fees.FeesTooltipInjector, DefaultViewModelFactories.FragmentEntryPoint,
            app.booking.customfields.CustomFieldDialogInjector {
            override fun injectFavouritesListFragment(fragment: FavouritesListFragment) {}
            override fun injectHistoryList(historyListFragment: HistoryListFragment) {}
            override fun injectCustomFieldDialog(customFieldDialogFragment: com.belronex.passengerapp.presentation.screens.booking.customfields.CustomFieldDialogFragment) {}
            override fun injectFeesTooltip(fragment: com.belronex.passengerapp.presentation.history.presentation.components.FeesTooltipBottomSheetFragment) {}
            /**
             * Fragments reuse their activity's view model factory, so the same Hilt view model map
             * serves both.
             */
            override fun getHiltInternalFactoryFactory() = this@ActivityComponentImpl.getHiltInternalFactoryFactory()
        }

        /**
         * The menu view model is stored in the booking activity's ViewModelStore, so it survives
         * configuration changes along with that activity.
         */
        override fun injectBookingActivity(bookingActivity: BookingActivity) {
            bookingActivity.menuViewModel =
                ViewModelProvider(bookingActivity, app.viewModelFactory(MenuViewModel::class.java, bookingActivity))[MenuViewModel::class.java]
        }

        /**
         * PickupAddressFragment builds its provider inline and the two delivery search pages use
         * favouriteActions(). Because the owner and the class are the same, all three resolve one
         * FavouriteActionsViewModel per activity.
         */
        override fun injectSheetPage(page: ViewModelBottomSheetFragment<*>) {
            if (page is PickupAddressFragment) {
                page.favouriteActionsViewModel =
                    ViewModelProvider(activity, app.viewModelFactory(FavouriteActionsViewModel::class.java, activity))[FavouriteActionsViewModel::class.java]
            }
            if (page is SearchDeliveryPickupAddressFragment) page.favouriteActionsViewModel = favouriteActions()
            if (page is SearchDeliveryDestinationAddressFragment) page.favouriteActionsViewModel = favouriteActions()
        }

        /**
         * Returns the activity's stored FavouriteActionsViewModel when there is one, and calls the
         * app's factory only the first time.
         */
        private fun favouriteActions() =
            ViewModelProvider(activity, app.viewModelFactory(FavouriteActionsViewModel::class.java, activity))[FavouriteActionsViewModel::class.java]

        /**
         * Every class in hiltViewModels is flagged true for the internal factory, which receives a
         * new view model component builder to build from when a Hilt view model is requested.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                hiltViewModels.keys.associateWith { true }, ViewModelComponentBuilderImpl()
            )
    }

    /**
     * The saved state handle and the view model lifecycle are accepted and dropped, so view models
     * built here get neither from the component.
     */
    private inner class ViewModelComponentBuilderImpl : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: SavedStateHandle) = this
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = ViewModelComponentImpl()
    }

    /**
     * Every Hilt view model is taken from the shared map, and none is assisted because the
     * assisted map is empty.
     */
    private inner class ViewModelComponentImpl : ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = hiltViewModels
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }

    /** The Hilt view models of the screens, each built with what it needs. */
    private val hiltViewModels: Map<Class<*>, Provider<ViewModel>> = mapOf(
        ShareLiveLocationScreenViewModel::class.java to Provider {
            // Each view model gets a new repository, built on the app and its backend API, and a
            // new settings object.
            ShareLiveLocationScreenViewModel(LiveLocationRepositoryImpl(app, app.backend.api()), ShareLocationSettingsImpl())
        },
    )
}
