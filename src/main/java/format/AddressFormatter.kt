package format

/** Formats the amounts and places that the offer screen shows. */
class AddressFormatter
