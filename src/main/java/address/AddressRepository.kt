package address

/** The addresses the passenger used, as the pickup sheet is given them. */
interface AddressRepository
