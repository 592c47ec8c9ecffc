package passenger.placebooking

/** The host of the pairing screens. */
interface CodeValidationHost
