package injection

/** Marks a class of static factory methods that the app's object graph calls to build what it needs. */
interface FactoryModule
