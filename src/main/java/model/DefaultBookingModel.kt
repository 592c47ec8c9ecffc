package model

/** The default booking model, which a holder is given. */
class DefaultBookingModel : BookingModel
