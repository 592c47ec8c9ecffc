package system

/** The app's event bus, as the vehicle lists are handed it. */
interface EventBus

/** The network's state, as the vehicle lists are handed it. */
interface NetworkMonitor
