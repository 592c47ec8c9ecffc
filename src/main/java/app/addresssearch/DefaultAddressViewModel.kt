/*
 * Supplies a concrete AddressViewModel by passing every constructor dependency straight through to
 * it, unchanged and in the same order.
 */
package app.addresssearch

import android.app.Application
import app.actions.DismissAddressAndOfferRef
import app.actions.GoToCreateFavouriteRef
import app.actions.GoToFavouriteActionsRef
import app.actions.OfferScreenFromAddressRef
import app.booking.ProfileRefreshSource
import app.bookingsave.SaveBookingUseCaseImpl
import app.bookingstate.BookingProvider
import app.configuration.ConfigurationRepository
import app.core.CoreDependency
import app.session.SessionDependency

/**
 * The class body is empty, so all behaviour comes from AddressViewModel; any change to a
 * parameter's type or position here must match that superclass constructor, or the wrong
 * dependency would be passed.
 */
class DefaultAddressViewModel(application: Application, coreDependency: CoreDependency, sessionDependency: SessionDependency, bookingProvider: BookingProvider, saveBookingUseCase: SaveBookingUseCaseImpl, navigator: ProfileRefreshSource, configurationRepository: ConfigurationRepository, offerScreen: OfferScreenFromAddressRef, dismissAddress: DismissAddressAndOfferRef, goToCreateFavourite: GoToCreateFavouriteRef, goToFavouriteActions: GoToFavouriteActionsRef) : AddressViewModel(application, coreDependency, sessionDependency, bookingProvider, saveBookingUseCase, navigator, configurationRepository, offerScreen, dismissAddress, goToCreateFavourite, goToFavouriteActions)
