package inject

/** Marks a class whose static provide methods build the app's view models. */
interface FactoryModule
