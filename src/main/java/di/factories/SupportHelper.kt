package di.factories

/** The module that BookingFactories' helper is provided from; the provide method only checks it is there. */
class SupportHelper
