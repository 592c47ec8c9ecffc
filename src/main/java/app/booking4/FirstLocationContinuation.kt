/*
 * Waits for the first pickup state that is not AddingStop and turns it into either the current
 * coordinates or a change to the map state. A Success state yields its coordinates. Each setup,
 * permission, location, recoverable-error or fatal-error state writes its own field into
 * mutableStateFlow and yields null, which tells the caller to stop. Any other state throws
 * IllegalStateException.
 */
package app.booking4

import app.geo.Coordinates
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

suspend fun BookingViewModel.getFirstCurrentLocation(): Coordinates? {
    // first suspends until a matching state arrives, and throws NoSuchElementException if the flow
    // completes without one.
    val stateValue = resolvePickupStates().first { !(it is PickupState.AddingStop) }
    // Every non-success branch returns null from the whole function, so result can only hold
    // Success coordinates.
    val result = when (stateValue) {
        is PickupState.SetupRequired -> {
                            // update applies the copy atomically and retries if another writer
                            // changed the state in the meantime; the status is stored in its
                            // string form.
                            mutableStateFlow.update { mapState -> 
                                mapState.copy(setupRequired = stateValue.status.toString()) 
                            }
                            return null
                        }
        is PickupState.PermissionStopping -> {
                            mutableStateFlow.update { mapState -> 
                                mapState.copy(shouldStopTaskService = stateValue.shouldStop) 
                            }
                            return null
                        }
        is PickupState.LocationEnabling -> {
                            mutableStateFlow.update { mapState -> 
                                mapState.copy(shouldEnableLocation = stateValue.shouldPrompt) 
                            }
                            return null
                        }
        is PickupState.PermissionRequired -> {
                            mutableStateFlow.update { mapState -> 
                                mapState.copy(permissionRequired = stateValue.callback) 
                            }
                            return null
                        }
        is PickupState.RecoverableError -> {
                            mutableStateFlow.update { mapState -> 
                                mapState.copy(
                                    pickupErrorCode = stateValue.code,
                                    pickupErrorMessage = stateValue.message
                                )
                            }
                            return null
                        }
        is PickupState.ErrorOccurred -> {
                            mutableStateFlow.update { mapState -> 
                                mapState.copy(exit = true) 
                            }
                            return null
                        }
        is PickupState.Success -> {
                            stateValue.coordinates
                        }
        else -> throw IllegalStateException()
    }
    return result
}
