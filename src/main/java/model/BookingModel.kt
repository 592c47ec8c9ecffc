package model

/** A booking's model as a holder exposes it. */
interface BookingModel
