package booking

/** The booking's navigator that ActivityFactories makes for an activity; each call makes a new one. */
class Navigator
