package app.core

import address.AddressRepository

/** The app-wide services that the address screens' view models are built with: the backend's address search. */
class CoreDependency(val addressRepository: AddressRepository)
