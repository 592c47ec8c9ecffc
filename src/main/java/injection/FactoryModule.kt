package injection

/** Marks a holder of the create methods that the app's object graph builds its view models through. */
interface FactoryModule
